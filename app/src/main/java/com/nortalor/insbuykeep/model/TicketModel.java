/*
 * Holds a ticket number, amount and end value with plain accessors.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

public class TicketModel implements Serializable {
    String ticketNo;
    /**
     * A boxed Integer starting at 0, so a fresh instance returns 0 rather than null, though
     * setTicketAmount(null) can still make it null.
     */
    Integer ticketAmount = 0;
    String ticketEnd;

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public Integer getTicketAmount() {
        return ticketAmount;
    }

    public void setTicketAmount(Integer ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public String getTicketEnd() {
        return ticketEnd;
    }

    public void setTicketEnd(String ticketEnd) {
        this.ticketEnd = ticketEnd;
    }
}
