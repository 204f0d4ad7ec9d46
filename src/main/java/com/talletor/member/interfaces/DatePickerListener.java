/*
 * One callback returns the chosen date with the index, so one listener can serve several pickers.
 */
package com.talletor.member.interfaces;

import java.util.Calendar;

/**
 * Told the date picked in Utils.showDatePicker, with the index the picker was opened for.
 */
public interface DatePickerListener {

    void onDateSelected(Calendar date, Integer index);
}
