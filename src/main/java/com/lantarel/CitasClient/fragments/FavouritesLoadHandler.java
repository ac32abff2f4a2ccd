package com.lantarel.CitasClient.fragments;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.ResultLog;
import app.texts.EmptyStateFirstText;
import app.texts.EmptyStateSecondText;

import java.util.ArrayList;

import pf.l_2;

import qf.j_2;
import qf.k_2;

/**
 * Completion callback for one favourites fetch. It appends the results or shows the empty-state
 * text, then installs a fresh adapter and hides the loading dialog.
 */
public final class FavouritesLoadHandler extends k_2 implements l_2 {
    public final FavouritesFragment fragment;

    @Override
    public final Object invoke(Object o) {
        ResultLog result = (ResultLog) o;
        j_2.f(result, "milestoneO");
        Log.d("FavouritesFragment", result.logText);
        Object data = result.data;
        // Any data that is not an ArrayList, including null, counts as no favourites and shows the
        // empty-state message.
        ArrayList list = data instanceof ArrayList ? (ArrayList) data : (ArrayList) null;
        if (list != null) {
            this.fragment.hairdressingSalons.addAll(list);
        } else {
            ((TextView) this.fragment.binding.owner).setVisibility(View.VISIBLE);
            ((TextView) this.fragment.binding.owner).setText("");

            TextView textView2 = (TextView) this.fragment.binding.owner;
            EmptyStateFirstText firstText = EmptyStateFirstText.INSTANCE;
            j_2.f(firstText, "func");
            textView2.append((SpannableString) firstText.build());

            textView2 = (TextView) this.fragment.binding.owner;
            EmptyStateSecondText secondText = EmptyStateSecondText.INSTANCE;
            j_2.f(secondText, "func");
            textView2.append((SpannableString) secondText.build());

        }

        Context context = fragment.getSafeContext();

        // A new adapter is set on each load, but only while a context is available.
        if (context != null)
            ((RecyclerView) this.fragment.binding.targetId).setAdapter(fragment
                .new FavouritesAdapter(context, fragment.hairdressingSalons));
        this.fragment.loadingDialog.hide();
        return ff.l_2.a;
    }

    public FavouritesLoadHandler(FavouritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
