/*
 * Holds the views of one screen layout in final fields, filled by either of two constructors that
 * take the views in different orders and as different widget types. Fields are declared as View or
 * a shared supertype so both sets fit; code using divider, contentView, progressView, errorView,
 * overlayView, loadingView or footerView cannot assume one concrete class. Both constructors take
 * the ConstraintLayout root and neither stores it.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutViews {
    public final Button actionButton;
    public final ImageButton backButton;
    public final LinearLayout bodyContainer;
    public final View contentView;
    public final TextView countText;
    public final View divider;
    public final LinearLayout emptyContainer;
    public final View errorView;
    public final LinearLayout footerContainer;
    public final View footerView;
    public final LinearLayout headerContainer;
    public final RecyclerView listView;
    public final View loadingView;
    public final ImageButton menuButton;
    public final View overlayView;
    public final View progressView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout toolbarContainer;

    /**
     * Here divider is a LinearLayout, contentView a ScrollView, progressView, errorView and
     * overlayView are TextViews, and loadingView and footerView are RecyclerViews. Six
     * LinearLayout and six TextView parameters sit side by side, so swapped arguments of the same
     * type compile and silently bind the wrong view.
     */
    public LayoutViews(
            Button actionButton,
            ImageButton backButton,
            ImageButton menuButton,
            LinearLayout headerContainer,
            LinearLayout footerContainer,
            LinearLayout bodyContainer,
            LinearLayout toolbarContainer,
            LinearLayout emptyContainer,
            LinearLayout divider,
            ScrollView contentView,
            TextView titleText,
            TextView subtitleText,
            TextView countText,
            TextView progressView,
            TextView errorView,
            TextView overlayView,
            ConstraintLayout layout,
            RecyclerView listView,
            RecyclerView loadingView,
            RecyclerView footerView
    ) {
        this.actionButton = actionButton;
        this.headerContainer = headerContainer;
        this.backButton = backButton;
        this.footerContainer = footerContainer;
        this.contentView = contentView;
        this.bodyContainer = bodyContainer;
        this.toolbarContainer = toolbarContainer;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.menuButton = menuButton;
        this.countText = countText;
        this.listView = listView;
        this.loadingView = loadingView;
        this.footerView = footerView;
        this.progressView = progressView;
        this.errorView = errorView;
        this.overlayView = overlayView;
    }

    /**
     * Here divider and contentView are ImageButtons, progressView and errorView ImageViews,
     * overlayView a CoordinatorLayout, loadingView a Button and footerView any View. The layout
     * root comes first in this list, and the order differs from the other constructor, so callers
     * must follow this parameter list exactly.
     */
    public LayoutViews(
            ConstraintLayout layout,
            Button actionButton,
            LinearLayout headerContainer,
            ImageButton backButton,
            TextView titleText,
            LinearLayout footerContainer,
            ImageButton menuButton,
            LinearLayout bodyContainer,
            ImageButton divider,
            ImageButton contentView,
            ImageView progressView,
            TextView subtitleText,
            TextView countText,
            ImageView errorView,
            CoordinatorLayout overlayView,
            Button loadingView,
            LinearLayout toolbarContainer,
            RecyclerView listView,
            LinearLayout emptyContainer,
            View footerView
    ) {
        this.actionButton = actionButton;
        this.headerContainer = headerContainer;
        this.backButton = backButton;
        this.titleText = titleText;
        this.footerContainer = footerContainer;
        this.menuButton = menuButton;
        this.bodyContainer = bodyContainer;
        this.divider = divider;
        this.contentView = contentView;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.errorView = errorView;
        this.overlayView = overlayView;
        this.loadingView = loadingView;
        this.toolbarContainer = toolbarContainer;
        this.listView = listView;
        this.emptyContainer = emptyContainer;
        this.footerView = footerView;
    }
}
