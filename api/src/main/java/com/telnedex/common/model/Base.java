package com.telnedex.common.model;

import java.io.Serializable;

/**
 * 实体的基类
 */
public class Base implements Serializable {

}
