package com.telnedex.account.api;

/**
 * These values serve as the filter for QuotaionMgrApi.listMyVehicle, and name() gives their text.
 */
public enum MyVehicleStatus {
    // Paid,已投保 Quotation,已报价 Nobid,可报价 
   Paid,Quotation,Nobid
}
