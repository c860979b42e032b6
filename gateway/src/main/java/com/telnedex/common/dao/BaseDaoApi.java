package com.telnedex.common.dao;

/**
 * 通用 DAO 接口
 */
public interface BaseDaoApi<T> {

	public void createObject(T obj);
}
