package app.ixridor;

/**
 * Button labels are built once when the class loads and shared by every render of the alert.
 */
public final class AlertButtonLambdas {
    public static o0.a_2 instagramButtonLambda = o0.b_2.c(-1216519676, InstagramButtonLambda.INSTANCE, false);
    public static o0.a_2 whatsAppButtonLambda = o0.b_2.c(340632571, WhatsAppButtonLambda.INSTANCE, false);
    public static o0.a_2 backButtonLambda = o0.b_2.c(-1078691460, BackButtonLambda.INSTANCE, false);
}
