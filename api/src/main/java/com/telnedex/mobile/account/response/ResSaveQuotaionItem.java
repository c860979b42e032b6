package com.telnedex.mobile.account.response;

import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

/**
 * ============================================================
 * <p>
 * 功 能：用于在器报价详情中点击添加按钮存储报价项目
 * <p>
 * ============================================================
 */
public class ResSaveQuotaionItem extends DummySuccess implements Serializable {
}
