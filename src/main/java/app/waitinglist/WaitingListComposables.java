/*
 * Holds two button bodies as composable lambdas: one labels its button Apuntarme, the other
 * Eliminar. Each body is a stateless singleton wrapped once in a static ComposableLambda, so every
 * composition reuses the same object. Each draws its label through ComposeCalls.text in the
 * Button's RowScope.
 */
package app.waitinglist;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class WaitingListComposables {

    /**
     * The first argument is this lambda's Compose key, and the second, false, creates it
     * untracked. The content is the shared JoinButtonContent singleton.
     */
    public static ComposableLambda joinButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(-746220442,
                    false,
                    JoinButtonContent.instance
            );

    public static ComposableLambda deleteButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(664235105,
                    false,
            DeleteButtonContent.instance
            );

    public static final class JoinButtonContent extends Lambda implements Function3 {

        public static final JoinButtonContent instance = new JoinButtonContent();

        public JoinButtonContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object o, Object o2, Object o3) {
            invoke((RowScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope Button, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(Button, "$this$Button");
            // The body has no inputs besides the scope. When the flags show nothing changed and
            // the composer allows skipping, the earlier output is kept.
            if ((i & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The join label passes 18 as the fourth argument, where the delete label passes
                // 0. The other arguments match, including the WHITE constant and the flag 6.
                ComposeCalls.text("Apuntarme", Modifier.Companion, ComposeCalls.WHITE, 18, null, 0, null, composer, 6);
            }
        }
    }

    public static final class DeleteButtonContent extends Lambda implements Function3 {

        public static final DeleteButtonContent instance = new DeleteButtonContent();

        public DeleteButtonContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object o, Object o2, Object o3) {
            invoke((RowScope) o, (Composer) o2, ((Number) o3).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope Button, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(Button, "$this$Button");
            if ((i & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposeCalls.text("Eliminar", Modifier.Companion, ComposeCalls.WHITE, 0, null, 0, null, composer, 6);
            }
        }
    }
}
