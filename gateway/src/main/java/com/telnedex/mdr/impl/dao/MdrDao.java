/*
 * Operations that save a log record, fetch and write back rows awaiting IP parsing, and summarise
 * one day's logs.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.mdr.model.MdrPublic;

import java.util.Date;
import java.util.List;

public interface MdrDao{
	public void reportMdrPublic(MdrPublic mp);
	public List<MdrPublic> listIpUnParsed() throws Exception;
    public void updateParsedIp(List<MdrPublic> mParsed) throws Exception;
	public void sumDate(Date date);
}
