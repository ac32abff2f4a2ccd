package utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap below each item of a list.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(8 * view.getResources().getDisplayMetrics().density);
        outRect.bottom = spacing;
    }
}
