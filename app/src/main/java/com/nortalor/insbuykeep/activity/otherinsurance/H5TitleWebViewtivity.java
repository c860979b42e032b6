package com.nortalor.insbuykeep.activity.otherinsurance;

/**
 * 网页：打开 url，标题取网页标题
 */
public class H5TitleWebViewtivity extends H5InsurancesPricectivity {
}
