/*
 * Serializable class with no fields; instances hold no device data.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class DeviceInfo implements Serializable {



}
