/*
 * Caches the day number, today marker and full-day labels of a calendar cell so CalendarAdapter
 * can rewrite them on each bind. A label missing from the layout stays null and is skipped.
 */
package agenda2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

public final class CalendarDayHolder extends RecyclerView.ViewHolder {
    public View cellView;
    public TextView dayLabel;
    public TextView todayLabel;
    public TextView fullLabel;

    public CalendarDayHolder(View itemView) {
        super(itemView);
        this.cellView = itemView;
        this.todayLabel = this.cellView.findViewById(R.id.hoyTextView);
        this.dayLabel = this.cellView.findViewById(R.id.dayTextView);
        this.fullLabel = this.cellView.findViewById(R.id.fullTextView);
    }
}
