package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * 首页活动项
 */
public class ActivityModel implements Serializable {
}
