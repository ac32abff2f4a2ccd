/*
 * Binds the activity_select_country_code layout: a LinearLayout root with an EditText and a
 * RecyclerView exposed as typed fields. inflate creates the tree and passes its root to bind. bind
 * finds the EditText and then the RecyclerView by id, and fails with an exception naming the first
 * one absent.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class SelectCountryCodeBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText countryCodesEditText;

    @NonNull
    public final RecyclerView countryCodesRecyclerView;

    /**
     * Public, so a binding can be built from views already at hand, bypassing bind's lookups.
     */
    public SelectCountryCodeBinding(@NonNull LinearLayout root, @NonNull EditText countryCodesEditText, @NonNull RecyclerView countryCodesRecyclerView) {
        this.root = root;
        this.countryCodesEditText = countryCodesEditText;
        this.countryCodesRecyclerView = countryCodesRecyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached here, so the returned view is the layout's own LinearLayout root.
        View root = inflater.inflate(R.layout.activity_select_country_code, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCountryCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Both ids use underscores (country_codes_editText, country_codes_recyclerView) while
            // the fields are camel case.
            id = R.id.country_codes_editText;
            EditText countryCodesEditText = (EditText) ViewBinder.findChildViewById(rootView, id);
            if (countryCodesEditText == null) {
                break missingId;
            }

            id = R.id.country_codes_recyclerView;
            RecyclerView countryCodesRecyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (countryCodesRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new SelectCountryCodeBinding((LinearLayout) rootView, countryCodesEditText, countryCodesRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
