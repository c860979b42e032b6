package com.telnedex.mdr.api;

/**
 * Operating system of the reporting client. The names are the values the clients send in
 * Req.ostype; unknow is the default of a record.
 */
public enum OsType {
	android, ios, unknow
}
