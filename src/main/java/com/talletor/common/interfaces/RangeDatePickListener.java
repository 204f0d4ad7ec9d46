/*
 * Callback that carries the picked range's start and end as strings, together with an index.
 */
package com.talletor.common.interfaces;

/**
 * A date range was picked in the calendar dialog.
 */
public interface RangeDatePickListener {
    void onDatePicked(int index, String startDate, String endDate);
}
