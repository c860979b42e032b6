/*
 * Holds the fields of a reminder request as plain strings with getters and setters. Each field is
 * null until set, and no setter checks or normalizes its value.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqReminder extends Parameter implements Serializable{
  /**
   * 此处为报价号
   */
  private String reminderCode;
  /**
   * 渠道
   */
  private String partnerCode;

  private String cityCode;

  private String reminderMsg;

  /**
   * validStatus is a String, not a boolean, so its accepted values are left to callers, and null
   * means unset.
   */
  private String validStatus;

  /**
   * According to its field comment the reminder code holds a quote number. Nothing here checks
   * that it matches an existing quote.
   */
  public String getReminderCode() {
    return reminderCode;
  }

  public void setReminderCode(String reminderCode) {
    this.reminderCode = reminderCode;
  }

  public String getPartnerCode() {
    return partnerCode;
  }

  public void setPartnerCode(String partnerCode) {
    this.partnerCode = partnerCode;
  }

  public String getCityCode() {
    return cityCode;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public String getReminderMsg() {
    return reminderMsg;
  }

  public void setReminderMsg(String reminderMsg) {
    this.reminderMsg = reminderMsg;
  }

  public String getValidStatus() {
    return validStatus;
  }

  public void setValidStatus(String validStatus) {
    this.validStatus = validStatus;
  }

  
}
