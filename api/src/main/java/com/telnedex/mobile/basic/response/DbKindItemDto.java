/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class DbKindItemDto implements Serializable {



}
