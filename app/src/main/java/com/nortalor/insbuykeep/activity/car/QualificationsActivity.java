package com.nortalor.insbuykeep.activity.car;

import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;

/**
 * 资质认证网页：打开认证服务给的 url
 */
public class QualificationsActivity extends H5InsurancesPricectivity {
}
