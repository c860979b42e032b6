/*
 * Serializable class with no fields, carrying no request data itself.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class AppNoticeReq implements Serializable {



}
