/*
 * Holds a search screen's views in final fields: the SearchView, a KeyboardDismissingRecyclerView
 * and the text view kept as emptyText; the ConstraintLayout argument is taken but not stored.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantarel.CitasClient.utils.KeyboardDismissingRecyclerView;

public final class SearchViews {
    public final TextView emptyText;
    public final SearchView searchView;
    public final KeyboardDismissingRecyclerView recyclerView;

    public SearchViews(ConstraintLayout cl, KeyboardDismissingRecyclerView recyclerView, SearchView sv, TextView tv) {
        this.recyclerView = recyclerView;
        this.searchView = sv;
        this.emptyText = tv;
    }
}
