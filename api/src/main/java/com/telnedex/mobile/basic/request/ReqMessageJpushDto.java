/*
 * Serializable type declaring no fields, so it carries no data.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqMessageJpushDto implements Serializable {



}
