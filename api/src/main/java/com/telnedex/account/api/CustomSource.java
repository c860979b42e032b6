package com.telnedex.account.api;

/**
 * name() gives each constant's text, so renaming one changes the value every caller receives.
 */
public enum CustomSource {
	//SAASMIS分享 WECHAT小程序   WEBCHAT公众号
	shopShare,share,miniProgram,weChat,officialAccounts,app; 
}
