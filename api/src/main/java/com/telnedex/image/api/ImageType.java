package com.telnedex.image.api;

/**
 * Constants are persisted by name, so rename them only together with the stored data.
 */
public enum ImageType {
	driverCard,//司机证件照,
	driveVhlCard,//司机行驶证,
	certificate,//商户证件照,
	//授信方资料图片
	appInfo,
	inspectVhlInfo,
	purchasePrice,
	insured,
	policied,
	
}
