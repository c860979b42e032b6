/*
 * Lists nine report command names, from ReportStartup through ReportDownload.
 */
package com.telnedex.mdr.gateway;

public enum MdrCmd {

	ReportStartup,
	ReportRuntime,
	ReportStaytime,
	ReportApi,
	ReportKeepAlive,
	ReportEvent,
	ReportInvoke,
	ReportLocation,
	ReportDownload
	
}
