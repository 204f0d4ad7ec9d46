/*
 * Holds one history row in public fields read through getters; every value is a string except the
 * accrual date.
 */
package com.talletor.common.model;

/**
 * One earned-points entry of the member's history.
 */
public class PointAccrualHistoryDto {

    public String channel;
    public String transactiondetails;
    public String denomination;
    // Epoch milliseconds.
    public Long accrualDate;

    public String getChannel() {
        return channel;
    }

    public String getTransactiondetails() {
        return transactiondetails;
    }

    public String getDenomination() {
        return denomination;
    }

    /**
     * Returns the boxed Long, which is null when no date was set; unboxing it to long would then
     * throw a NullPointerException.
     */
    public Long getAccrualDate() {
        return accrualDate;
    }
}
