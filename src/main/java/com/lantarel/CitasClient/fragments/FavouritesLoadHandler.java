/*
 * Receives the ResultLog from the favourites fetch and updates FavouritesFragment in a fixed
 * order: shared list, empty-state text, adapter, then loading dialog.
 */
package com.lantarel.CitasClient.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.appointments.SpannableUtils;
import app.booking.ResultLog;
import app.texts.EmptyStateFirstText;
import app.texts.EmptyStateSecondText;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback for one favourites fetch. It appends the results and hides the empty-state
 * text, or shows that text, then installs a fresh adapter and hides the loading dialog.
 */
public final class FavouritesLoadHandler extends Lambda implements Function1 {
    public final FavouritesFragment fragment;

    @Override
    public final Object invoke(Object o) {
        ResultLog result = (ResultLog) o;
        Intrinsics.checkNotNullParameter(result, "milestoneO");
        Log.d("FavouritesFragment", result.logText);
        Object data = result.data;
        // Any data that is not an ArrayList, null included, counts as no favourites. An empty
        // ArrayList still hides the text and shows an empty list.
        ArrayList list = data instanceof ArrayList ? (ArrayList) data : (ArrayList) null;
        if (list != null) {
            // Appends rather than replaces, relying on the fragment's listener clearing the list
            // before each fetch.
            this.fragment.hairdressingSalons.addAll(list);
            this.fragment.binding.noFavouritesTextView.setVisibility(View.GONE);
        } else {
            this.fragment.binding.noFavouritesTextView.setVisibility(View.VISIBLE);
            // The text is reset before two spannables are appended, so repeated empty results do
            // not stack copies.
            this.fragment.binding.noFavouritesTextView.setText("");

            TextView textView2 = this.fragment.binding.noFavouritesTextView;
            textView2.append(SpannableUtils.buildSpannable(EmptyStateFirstText.INSTANCE));

            textView2 = this.fragment.binding.noFavouritesTextView;
            textView2.append(SpannableUtils.buildSpannable(EmptyStateSecondText.INSTANCE));

        }

        Context context = fragment.getSafeContext();

        // Without a context the old adapter stays in place, but the loading dialog is still
        // hidden.
        if (context != null)
            this.fragment.binding.recyclerViewFavourites.setAdapter(fragment
                .new FavouritesAdapter(context, fragment.hairdressingSalons));
        this.fragment.loadingDialog.hide();
        return Unit.INSTANCE;
    }

    public FavouritesLoadHandler(FavouritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
