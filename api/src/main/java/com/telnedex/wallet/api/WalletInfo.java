/*
 * Serializable snapshot of one account's wallet, with Double amounts for total, self, shared,
 * withdrawn, reward, VIP, service, allowance and correction figures, plus Integer credit and
 * ticket counts. Every Double starts at 0.00 while the Integer counts start null, so an unfilled
 * wallet reads as zero money but no counts. Many fields are public as well as having accessors, so
 * code can write them directly and bypass the setters. No method derives one figure from another;
 * any relation between them is kept by whoever fills the object.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

import javax.persistence.Column;

import org.hibernate.annotations.Index;

public class WalletInfo implements Serializable {
    /**
     * Public with a 0.00 default, so a fresh instance never returns null here unless a caller
     * stores null through the setter or directly in the field.
     */
    public Double balance = 0.00D;
    public Double bal_total = 0.00D;
    public Double bal_self = 0.00D;
    public Double bal_shared = 0.00D;
    public Double bal_withdraw = 0.00D;
    public Double bal_reward = 0.00D;
    /**
     * luck_draw and bal_reward_pay are private, unlike their neighbours, so they change only
     * through setLuck_draw and setBal_reward_pay.
     */
    private Double luck_draw = 0.00D;
    public Double bal_reward_surplus = 0.00D;
    private Double bal_reward_pay = 0.00D;
    /**
     * No initializer, so the credit and ticket counts are null until set, and unboxing one into an
     * int while it is null throws a NullPointerException.
     */
    public Integer credit;
    public Integer credit_withdraw;
    public Integer credit_balance;
    public Integer ticket_total;
    public Integer ticket_valid;
    public Integer ticket_expired;
    public Integer ticket_used;
    /**
     * The service amounts are three separate fields, and nothing here keeps bal_service,
     * pay_service and balance_service consistent with each other.
     */
    public Double bal_service = 0.00D;
    public Double balance_service = 0.00D;
    public Double pay_service = 0.00D;
    /**
     * The allowance trio follows the same pattern as the service trio but is private, so it is
     * reachable only through its accessors.
     */
    private Double bal_allowance = 0.00D;
    private Double pay_allowance = 0.00D;
    private Double balance_allowance = 0.00D;

    /**
     * When the class is mapped through JPA and Hibernate, account gets a 12-character column and
     * an index named account, so a longer value would not fit that column.
     */
    @Column(length = 12)
    @Index(name = "account")
    private String account;

    /**
     * VIP reward amounts, each defaulting to 0.00 like the other private balances.
     */
    private Double bal_vip = 0.00D;
    private Double bal_vip_surplus = 0.00D;
    private Double bal_vip_pay = 0.00D;                   // 已领取vip奖励
    private Double bal_correct = 0.00D;                    // 修正金额

    public Double getBal_vip() {
        return bal_vip;
    }

    public void setBal_vip(Double bal_vip) {
        this.bal_vip = bal_vip;
    }

    public Double getBal_vip_surplus() {
        return bal_vip_surplus;
    }

    public void setBal_vip_surplus(Double bal_vip_surplus) {
        this.bal_vip_surplus = bal_vip_surplus;
    }

    public Double getBal_vip_pay() {
        return bal_vip_pay;
    }

    public void setBal_vip_pay(Double bal_vip_pay) {
        this.bal_vip_pay = bal_vip_pay;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the stored reference as is, so a null set earlier comes back as null rather than
     * 0.00.
     */
    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getBal_total() {
        return bal_total;
    }

    public void setBal_total(Double bal_total) {
        this.bal_total = bal_total;
    }

    public Double getBal_self() {
        return bal_self;
    }

    public void setBal_self(Double bal_self) {
        this.bal_self = bal_self;
    }

    public Double getBal_shared() {
        return bal_shared;
    }

    public void setBal_shared(Double bal_shared) {
        this.bal_shared = bal_shared;
    }

    public Double getBal_withdraw() {
        return bal_withdraw;
    }

    public void setBal_withdraw(Double bal_withdraw) {
        this.bal_withdraw = bal_withdraw;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public Integer getCredit_withdraw() {
        return credit_withdraw;
    }

    public void setCredit_withdraw(Integer credit_withdraw) {
        this.credit_withdraw = credit_withdraw;
    }

    public Integer getCredit_balance() {
        return credit_balance;
    }

    public void setCredit_balance(Integer credit_balance) {
        this.credit_balance = credit_balance;
    }

    public Integer getTicket_total() {
        return ticket_total;
    }

    public void setTicket_total(Integer ticket_total) {
        this.ticket_total = ticket_total;
    }

    public Integer getTicket_valid() {
        return ticket_valid;
    }

    public void setTicket_valid(Integer ticket_valid) {
        this.ticket_valid = ticket_valid;
    }

    public Integer getTicket_expired() {
        return ticket_expired;
    }

    public void setTicket_expired(Integer ticket_expired) {
        this.ticket_expired = ticket_expired;
    }

    public Integer getTicket_used() {
        return ticket_used;
    }

    public void setTicket_used(Integer ticket_used) {
        this.ticket_used = ticket_used;
    }

    public Double getBal_reward() {
        return bal_reward;
    }

    public void setBal_reward(Double bal_reward) {
        this.bal_reward = bal_reward;
    }

    public Double getBal_reward_surplus() {
        return bal_reward_surplus;
    }

    public void setBal_reward_surplus(Double bal_reward_surplus) {
        this.bal_reward_surplus = bal_reward_surplus;
    }

    public Double getBal_reward_pay() {
        return bal_reward_pay;
    }

    public void setBal_reward_pay(Double bal_reward_pay) {
        this.bal_reward_pay = bal_reward_pay;
    }

    public Double getLuck_draw() {
        return luck_draw;
    }

    public void setLuck_draw(Double luck_draw) {
        this.luck_draw = luck_draw;
    }

    public Double getBal_correct() {
        return bal_correct;
    }

    public void setBal_correct(Double bal_correct) {
        this.bal_correct = bal_correct;
    }

    public Double getBal_service() {
        return bal_service;
    }

    public void setBal_service(Double bal_service) {
        this.bal_service = bal_service;
    }

    public Double getBalance_service() {
        return balance_service;
    }

    public void setBalance_service(Double balance_service) {
        this.balance_service = balance_service;
    }

    public Double getPay_service() {
        return pay_service;
    }

    public void setPay_service(Double pay_service) {
        this.pay_service = pay_service;
    }

    public Double getBal_allowance() {
        return bal_allowance;
    }

    public void setBal_allowance(Double bal_allowance) {
        this.bal_allowance = bal_allowance;
    }

    public Double getPay_allowance() {
        return pay_allowance;
    }

    public void setPay_allowance(Double pay_allowance) {
        this.pay_allowance = pay_allowance;
    }

    public Double getBalance_allowance() {
        return balance_allowance;
    }

    public void setBalance_allowance(Double balance_allowance) {
        this.balance_allowance = balance_allowance;
    }
}
