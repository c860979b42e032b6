/*
 * Serializable response that splits TicketInfo entries into three separate lists: effecTicket,
 * usedTicket and overdueTicket.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.TicketInfo;

import java.io.Serializable;
import java.util.List;

public class ResListTickets implements Serializable{
	
	
	/**
	 * The three lists are independent; nothing here stops the same ticket from appearing in more
	 * than one.
	 */
	private List<TicketInfo> effecTicket;
	
	private List<TicketInfo> usedTicket;
	
	private List<TicketInfo> overdueTicket;

	public List<TicketInfo> getEffecTicket() {
		return effecTicket;
	}

	public void setEffecTicket(List<TicketInfo> effecTicket) {
		this.effecTicket = effecTicket;
	}

	public List<TicketInfo> getUsedTicket() {
		return usedTicket;
	}

	public void setUsedTicket(List<TicketInfo> usedTicket) {
		this.usedTicket = usedTicket;
	}

	public List<TicketInfo> getOverdueTicket() {
		return overdueTicket;
	}

	/**
	 * Each setter keeps the given reference; an unset list is returned as null, not as an empty
	 * list.
	 */
	public void setOverdueTicket(List<TicketInfo> overdueTicket) {
		this.overdueTicket = overdueTicket;
	}
}
