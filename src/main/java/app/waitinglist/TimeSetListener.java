/*
 * Time picker listener that writes the chosen hour and minute into the shared calendar and formats
 * the result as HH:mm. It stores that text in the Compose state and then passes the stored text to
 * result. The state is set before the callback runs, so result receives the same value the state
 * holds.
 */
package app.waitinglist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final Calendar calendar;
    public final Function1<? super String, Unit> result;
    public final MutableState<String> selectedTimeText$delegate;

    public TimeSetListener(Calendar cal, Function1<? super String, Unit> res, MutableState<String> state) {
        calendar = cal;
        result = res;
        selectedTimeText$delegate = state;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        Calendar calendar = this.calendar;
        Function1 result = this.result;
        MutableState selectedTimeText$delegate = this.selectedTimeText$delegate;
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(selectedTimeText$delegate, "$selectedTimeText$delegate");
        Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");
        // Only hour and minute change. The date and the seconds already in calendar are kept, and
        // the caller's Calendar object itself is modified.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // HH gives 24-hour, zero-padded output: hour 9 and minute 5 become 09:05, and hour 21 and
        // minute 30 become 21:30.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String selectedTime = dateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(selectedTime, "SimpleDateFormat(\"HH:mm\"\u2026()).format(calendar.time)");
        selectedTimeText$delegate.setValue(selectedTime);
        result.invoke((String) selectedTimeText$delegate.getValue());
    }
}
