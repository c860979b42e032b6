/*
 * Carries an order count and a list of OrderList entries; the two are set separately, so nothing
 * keeps orderCount equal to the list's size.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResQueryOrderList implements Serializable{
    private Integer orderCount;
    private List<OrderList> OrderList;

    public List<com.telnedex.mobile.basic.response.OrderList> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<com.telnedex.mobile.basic.response.OrderList> orderList) {
        // No this. is needed because the parameter orderList differs in case from the field
        // OrderList.
        OrderList = orderList;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }
}
