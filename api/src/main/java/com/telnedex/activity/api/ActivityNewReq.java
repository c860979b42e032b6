package com.telnedex.activity.api;

import java.io.Serializable;

/**
 * Serializable class with no fields, carrying no request data itself.
 */
public class ActivityNewReq implements Serializable {



}
