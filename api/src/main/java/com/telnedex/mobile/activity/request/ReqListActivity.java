package com.telnedex.mobile.activity.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 系统重生：活动信息列表
 */
public class ReqListActivity extends Parameter implements Serializable {
}
