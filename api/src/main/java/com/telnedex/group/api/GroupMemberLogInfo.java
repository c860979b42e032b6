/*
 * Serializable class with no fields; instances hold no log data.
 */
package com.telnedex.group.api;

import java.io.Serializable;

public class GroupMemberLogInfo implements Serializable {



}
