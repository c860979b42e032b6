package com.nortalor.insbuykeep.activity.hybridwebview;

import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;

/**
 * 保险公司的签名与支付网页：打开 url
 */
public class CaicPayActivity extends H5InsurancesPricectivity {
}
