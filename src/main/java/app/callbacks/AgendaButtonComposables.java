/*
 * Wraps AgendaButtonComposable.INSTANCE in one static ComposableLambda that can be handed to a
 * button as its content.
 */
package app.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AgendaButtonComposables {
    public static ComposableLambda buttonContent = ComposableLambdaKt.composableLambdaInstance(-1146074298, false, AgendaButtonComposable.INSTANCE);
}
