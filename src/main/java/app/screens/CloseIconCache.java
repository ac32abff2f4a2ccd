package app.screens;

public final class CloseIconCache {

    /**
     * One shared wrapper around CloseIconLambda.shared, reused by every TopBar as its close icon.
     */
    public static o0.a_2 closeIconLambda = o0.b_2.c(1278224234, CloseIconLambda.shared, false);

}
