/*
 * Renders a list of DayCell objects as calendar cells. Each bind writes the day number and today
 * marker, resets the background, then picks a color style and labels from the day's type, full and
 * selected flags. The same type decides what a click does. Types 1 and 6 report onDayClick with
 * the full flag, types 3 and 7 report onDateChanged and type 8 reports onPreviousDate. Each of
 * these is followed by onWeekChanged, while all other types ignore clicks apart from the flash.
 */
package agenda2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.appointments.AppUtils;
import app.booking.DayCell;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarAdapter extends RecyclerView.Adapter {
    /**
     * Read live by getItemCount and onBindViewHolder. The caller changes this same list and
     * notifies the adapter.
     */
    public final ArrayList<DayCell> days;
    /**
     * Receives onDayClick, onDateChanged, onPreviousDate and onWeekChanged from the cell click
     * handler.
     */
    public final CalendarListener listener;

    @Override
    public final int getItemCount() {
        return days.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_calendario_day, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…dario_day, parent, false)");
        return new CalendarDayHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarDayHolder dayHolder = (CalendarDayHolder)holder;
        DayCell day = days.get(position);
        Intrinsics.checkNotNullExpressionValue(day, "arrayDays[position]");
        Resources resources = dayHolder.itemView.getResources();
        if (dayHolder.dayLabel != null) {
            dayHolder.dayLabel.setText(String.valueOf(day.numberOfDay));
        }
        if (dayHolder.todayLabel != null) {
            // Writing an empty string for other days clears the marker a recycled holder may
            // carry.
            dayHolder.todayLabel.setText(day.isToday ? "HOY" : "");
        }
        if (dayHolder.fullLabel != null) {
            dayHolder.fullLabel.setText("");
        }
        // Every bind starts from the rounded drawable before applyGradientStyle tints it.
        dayHolder.itemView.setBackgroundResource(R.drawable.style_rounded_generic);
        // The ordinal is type minus one. Types 1 and 6 are green days, 3 and 7 red, and 8
        // colorPrimary honouring selection. Type 5 and every unmatched type, for example 2 or 4,
        // get an unselected colorPrimary cell with the number blanked.
        switch (day.type - 1) {
            default: {
                Drawable background = dayHolder.itemView.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "holder.itemView.background");
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                AppUtils.applyGradientStyle(background, resources, R.color.colorPrimary, false);
                if (dayHolder.dayLabel != null) {
                    dayHolder.dayLabel.setText("");
                }
                break;
            }
            case 2: 
            case 6: {
                Drawable background = dayHolder.itemView.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "holder.itemView.background");
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                AppUtils.applyGradientStyle(background, resources, R.color.red_calendar, day.isSelected);
                break;
            }
            case 5: 
            case 0: {
                // fullLabel is set only for full days. It is cleared before the switch on every
                // bind, so a recycled holder does not keep old text.
                if (day.isFull) {
                    // A full day uses green_calendar_full and shows the WORDS_LLENO string. A day
                    // that is not full skips this block and gets plain green_calendar below.
                    Drawable background = dayHolder.itemView.getBackground();
                    Intrinsics.checkNotNullExpressionValue(background, "holder.itemView.background");
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    AppUtils.applyGradientStyle(background, resources, R.color.green_calendar_full, day.isSelected);
                    if (dayHolder.fullLabel != null) {
                        Object[] arrobject = new Object[0];
                        // The string takes no format arguments, so an empty array is passed.
                        String string = App.instance.getString(R.string.WORDS_LLENO, Arrays.copyOf(arrobject, arrobject.length));
                        Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(stringRes, *formatArgs)");
                        dayHolder.fullLabel.setText(string);
                        break;
                    }
                    break;
                }
                Drawable background = dayHolder.itemView.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "holder.itemView.background");
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                AppUtils.applyGradientStyle(background, resources, R.color.green_calendar, day.isSelected);
                break;
            }
            case 7: {
                Drawable background = dayHolder.itemView.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "holder.itemView.background");
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                AppUtils.applyGradientStyle(background, resources, R.color.colorPrimary, day.isSelected);
                break;
            }
            case 4: {
                Drawable background = dayHolder.itemView.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "holder.itemView.background");
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                AppUtils.applyGradientStyle(background, resources, R.color.colorPrimary, false);
                if (dayHolder.dayLabel != null) {
                    dayHolder.dayLabel.setText("");
                }
            }
        }
        // The cell flashes as the other cells do, then dispatches on the same ordinal. For
        // example, a type 1 day calls onDayClick(date, isFull) and then onWeekChanged. Types whose
        // number is blanked return before onWeekChanged, so nothing is reported for them.
        dayHolder.itemView.setOnClickListener(it -> { it.setAlpha(0.2F); android.view.ViewPropertyAnimator animator = it.animate(); animator.setDuration(500L).alpha(1.0F); animator.setStartDelay(150L); animator.start(); int ordinal = day.type - 1; if (ordinal == 0 || ordinal == 5) { listener.onDayClick(day.date, day.isFull); } else if (ordinal == 2 || ordinal == 6) { listener.onDateChanged(day.date); } else if (ordinal == 7) { listener.onPreviousDate(day.date); } else { return; } listener.onWeekChanged(); });
    }

    public CalendarAdapter(ArrayList<DayCell> arrayDays, CalendarListener listenerCalendarAdapter) {
        Intrinsics.checkNotNullParameter(arrayDays, "arrayDays");
        Intrinsics.checkNotNullParameter(listenerCalendarAdapter, "listenerCalendarAdapter");
        this.days = arrayDays;
        this.listener = listenerCalendarAdapter;
    }
}
