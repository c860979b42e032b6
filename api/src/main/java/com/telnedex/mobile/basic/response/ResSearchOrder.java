/*
 * Holds an order search result as a serializable bean of payment, points, coupon and ticket
 * values, each a wrapper type that stays null until set.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.wallet.api.TicketInfo;

import java.io.Serializable;
import java.util.List;

public class ResSearchOrder implements Serializable{


    private String flag;
    private Double payment;
    private Integer points;
    /**
     * Tickets appear three ways: a string list, a TicketInfo list and an Integer count. Nothing
     * here keeps the count equal to either list's size, so they agree only if the producer sets
     * them together.
     */
    private List<String> ticketlist;
    private Integer tickets;
    /**
     * Unlike payment and couponValue, which are Double, this total is an Integer, so a fractional
     * amount cannot be stored here.
     */
    private Integer amountTotal;
    private List<TicketInfo> listTicket;
    private Double couponValue;




    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public List<String> getTicketlist() {
        return ticketlist;
    }

    public void setTicketlist(List<String> ticketlist) {
        this.ticketlist = ticketlist;
    }

    public Integer getTickets() {
        return tickets;
    }

    public void setTickets(Integer tickets) {
        this.tickets = tickets;
    }

    public Integer getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(Integer amountTotal) {
        this.amountTotal = amountTotal;
    }

    public List<TicketInfo> getListTicket() {
        return listTicket;
    }

    public void setListTicket(List<TicketInfo> listTicket) {
        this.listTicket = listTicket;
    }

    public Double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(Double couponValue) {
        this.couponValue = couponValue;
    }
}
