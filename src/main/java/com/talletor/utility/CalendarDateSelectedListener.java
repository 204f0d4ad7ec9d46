/*
 * Handles taps in the calendar dialog that Utils.showCalendarDialog opens. Each tap rewrites the
 * static selection kept in Utils and re-initialises the picker with it. Once the choice is
 * complete it closes the dialog, then reports the dd-MM-yyyy start and end texts to the listener
 * under the caller's index. The state is static, so later dialogs reopen with this selection.
 */
package com.talletor.utility;

import android.app.Dialog;

import com.talletor.common.interfaces.RangeDatePickListener;
import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CalendarDateSelectedListener implements CalendarPickerView.OnDateSelectedListener {
    public final CalendarPickerView calendarView;
    public final boolean isRange;
    public final Calendar nextYear;
    public final Dialog dialog;
    public final RangeDatePickListener listener;
    public final int index;

    public CalendarDateSelectedListener(CalendarPickerView calendarView,
            boolean isRange,
            Calendar nextYear,
            Dialog dialog, RangeDatePickListener listener, int index) {
        this.calendarView = calendarView;
        this.isRange = isRange;
        this.nextYear = nextYear;
        this.dialog = dialog;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onDateSelected(Date date) {
        DateFormat reformatter;
        CalendarPickerView.SelectionMode selectionModeRange = CalendarPickerView.SelectionMode.RANGE;

        reformatter = new SimpleDateFormat("dd-MM-yyyy");
        // Emptied on every tap. It then holds the single date, the two ends of a finished range,
        // or nothing after the first tap of a range.
        Utils.selectedDates.clear();
        int dateListSize = this.calendarView.getSelectedDates().size();

        if (!this.isRange) {
            Utils.startDate = this.calendarView.getSelectedDates().get(0);
            Utils.startDateText = reformatter.format(Utils.startDate);
            Utils.endDateText = "";

            Utils.selectedDates.add(Utils.startDate);

            if (Utils.selectedDates.size() == 2) {
                CalendarPickerView.FluentInitializer fluentInitializer = this.calendarView.init(new Date(), this.nextYear.getTime());
                fluentInitializer.inMode(selectionModeRange);
                fluentInitializer.withSelectedDates(Utils.selectedDates);
            } else {
                CalendarPickerView.FluentInitializer fluentInitializer = this.calendarView.init(new Date(), this.nextYear.getTime());
                fluentInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
                fluentInitializer.withSelectedDates(Utils.selectedDates);
            }
            this.dialog.dismiss();

        } else {
            // After the first tap of a range only one date is selected, so nothing is stored and
            // the dialog stays open. The listener below still receives the texts left over from
            // before.
            if (dateListSize > 1) {
                Utils.startDate = this.calendarView.getSelectedDates().get(0);
                // The picker returns each day of the range, so the end is the last element:
                // picking the 3rd to the 6th yields four dates, and the end is at index 3.
                Utils.endDate = this.calendarView.getSelectedDates().get(dateListSize - 1);
                Utils.endDateText = reformatter.format(Utils.endDate);
                Utils.startDateText = reformatter.format(Utils.startDate);

                Utils.selectedDates.add(Utils.startDate);
                Utils.selectedDates.add(Utils.endDate);

                CalendarPickerView.FluentInitializer fluentInitializer = this.calendarView.init(new Date(), this.nextYear.getTime());
                fluentInitializer.inMode(selectionModeRange);
                fluentInitializer.withSelectedDates(Utils.selectedDates);

                this.dialog.dismiss();
            }
        }

        // Runs after every tap, in single and in range mode.
        this.listener.onDatePicked(this.index, Utils.startDateText, Utils.endDateText);
    }

    /**
     * Nothing to do on an unselect: the next tap rebuilds the selection.
     */
    @Override
    public final void onDateUnselected(Date date) {
    }
}
