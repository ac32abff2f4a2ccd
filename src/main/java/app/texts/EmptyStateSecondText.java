/*
 * Works like EmptyStateFirstText but wraps the second favourites string with
 * SpannableUtils.makeSpannable instead of makeBold. The string is fetched from App.instance on
 * each invoke, so it follows the current resources.
 */
package app.texts;

import app.appointments.SpannableUtils;
import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the plain second part of the empty favourites text.
 */
public final class EmptyStateSecondText extends Lambda implements Function0 {
    public static final EmptyStateSecondText INSTANCE = new EmptyStateSecondText();

    @Override
    public final Object invoke() {
        return SpannableUtils.makeSpannable(App.instance.getString(R.string.favourites_empty_second));
    }

    public EmptyStateSecondText() {
        super(0);
    }
}
