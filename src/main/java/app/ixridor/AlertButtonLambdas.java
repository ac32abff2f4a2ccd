/*
 * Holds the three button-label lambdas as static Compose lambda instances, each built once from
 * its singleton, so the alert column hands the same objects to its Instagram, WhatsApp and back
 * buttons on every composition.
 */
package app.ixridor;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AlertButtonLambdas {
    public static ComposableLambda instagramButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1216519676, false, InstagramButtonLambda.INSTANCE);
    public static ComposableLambda whatsAppButtonLambda = ComposableLambdaKt.composableLambdaInstance(340632571, false, WhatsAppButtonLambda.INSTANCE);
    public static ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1078691460, false, BackButtonLambda.INSTANCE);
}
