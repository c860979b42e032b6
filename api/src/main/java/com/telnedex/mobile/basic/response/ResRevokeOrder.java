package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * Has no fields, so an instance carries no data beyond its type.
 */
public class ResRevokeOrder  implements Serializable{

}
