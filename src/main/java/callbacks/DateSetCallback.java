/*
 * Connects the platform date dialog to the app's DatePickerListener: the picked day is written
 * into the caller's Calendar, which is then passed on with the caller's index.
 */
package callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talletor.member.interfaces.DatePickerListener;

import java.util.Calendar;

/**
 * Puts the picked date on the calendar and hands it to the DatePickerListener.
 */
public class DateSetCallback implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final DatePickerListener datePickerListener;
    public final Integer index;

    public DateSetCallback(Calendar calendar, DatePickerListener datePickerListener, Integer index) {
        this.calendar = calendar;
        this.datePickerListener = datePickerListener;
        this.index = index;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // DatePicker gives a zero-based month, as Calendar.MONTH expects, so it is stored without
        // adjustment.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The same Calendar object is changed and passed on, and its time-of-day fields keep
        // whatever they held before.
        datePickerListener.onDateSelected(calendar, index);
    }
}
