// Stand-in for AndroidPicker's (cn.qqtheme.framework) DatePicker, which no registry serves: only the members the app
// calls, shown with the framework's DatePickerDialog within the given range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private final int[] start = {1900, 1, 1};
    private final int[] end = {2100, 12, 31};
    private final int[] selected = {2000, 1, 1};
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /**
     * Empty here, and so are setTopPadding and setResetWhileWheel: unlike the library, which lays
     * out its own wheel views, this stub shows Android's DatePickerDialog, so these wheel layout
     * settings have no effect.
     */
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int padding) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setRangeStart(int year, int month, int day) {
        start[0] = year; start[1] = month; start[2] = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        end[0] = year; end[1] = month; end[2] = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selected[0] = year; selected[1] = month; selected[2] = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener != null) {
                listener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month + 1),
                        String.format(Locale.US, "%02d", day));
            }
        }, selected[0], selected[1] - 1, selected[2]);
        dialog.getDatePicker().setMinDate(millis(start));
        dialog.getDatePicker().setMaxDate(millis(end));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private static long millis(int[] date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date[0], date[1] - 1, date[2]);
        return calendar.getTimeInMillis();
    }
}
