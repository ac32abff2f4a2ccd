/*
 * Holds the one shared composable wrapper around CloseIconLambda, which TopBar passes as its icon
 * button content.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CloseIconCache {

    public static ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1278224234, false, CloseIconLambda.shared);

}
