package app.callbacks;

public final class AgendaButtonComposables {
    /**
     * Shared content for the agenda button, built once when the class loads.
     */
    public static o0.a_2 buttonContent = o0.b_2.c(-1146074298, AgendaButtonComposable.INSTANCE, false);
}
