package com.telnedex.activity.api;

import java.io.Serializable;

/**
 * Serializable class with no fields, holding no request values itself.
 */
public class ActivityTypeReq implements Serializable {



}
