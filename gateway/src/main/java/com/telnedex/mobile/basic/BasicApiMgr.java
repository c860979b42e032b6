/*
 * Declares five gateway handlers, each taking a Req and returning an untyped Object, with failures
 * passed up as exceptions.
 */
package com.telnedex.mobile.basic;

import com.telnedex.common.gateway.Req;

public interface BasicApiMgr {
    //无车险产品查询
    Object procReqNoCarProductList(Req req) throws Exception;

    //获取开户链接
    Object procReqGetOnlineAccount(Req req) throws Exception;

    Object procReqOrderList(Req req) throws Exception;

    Object procReqGetBrokerageBranchs(Req req) throws Exception;

    //启动页配置
    Object procReqQueryConfigData(Req req) throws Exception;
}
