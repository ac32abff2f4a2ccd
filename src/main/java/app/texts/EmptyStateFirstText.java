/*
 * Returns the first favourites empty-state string from the app resources, passed through
 * SpannableUtils.makeBold. INSTANCE is a shared singleton, and each invoke reads the string again
 * from App.instance.
 */
package app.texts;

import app.appointments.SpannableUtils;
import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the bold first part of the empty favourites text.
 */
public final class EmptyStateFirstText extends Lambda implements Function0 {
    public static final EmptyStateFirstText INSTANCE = new EmptyStateFirstText();

    @Override
    public final Object invoke() {
        return SpannableUtils.makeBold(App.instance.getString(R.string.favourites_empty_first));
    }

    public EmptyStateFirstText() {
        super(0);
    }
}
