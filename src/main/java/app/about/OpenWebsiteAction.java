/*
 * Click action that passes the stored context and one fixed handle string to LinkLauncher.open.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import links.LinkLauncher;

public final class OpenWebsiteAction extends Lambda implements Function0 {
    /**
     * The context is held for as long as this action object lives.
     */
    public final Context context;

    public OpenWebsiteAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Each click opens the fixed Instagram profile with the stored context.
        LinkLauncher.open(this.context, "sampleshop");
        // The result of LinkLauncher.open, if any, is ignored, and Unit is always returned.
        return Unit.INSTANCE;
    }
}
