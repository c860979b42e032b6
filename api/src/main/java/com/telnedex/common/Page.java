package com.telnedex.common;

import java.io.Serializable;

/**
 * 分页查询的基类，T 为结果的类型
 */
public class Page<T> implements Serializable {

}
