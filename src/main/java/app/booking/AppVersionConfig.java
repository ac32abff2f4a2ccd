/*
 * Reads app version settings from a loosely typed map, turning each entry into a fixed type with a
 * fallback, so a missing or wrongly typed value still leaves every field set. Flags fall back to
 * false, message texts to empty strings and build to zero. Blocked build numbers are gathered from
 * a nested map into a list.
 */
package app.booking;

import java.util.ArrayList;
import java.util.Map;

public final class AppVersionConfig {
    public final boolean forceUpdate;
    public final String informationMessage;
    public final boolean phoneNumberVerification;
    public final boolean freeTimeObserver;
    public final boolean waitingList;
    public final int build;
    public final String stopMessage;
    public ArrayList<Integer> blockedCompilations = new ArrayList<>();

    public AppVersionConfig(Map<String, ?> dictionary) {

        // Garantiza que forceUpdate sea un Boolean 'boolean' primitivo
        Object rawForceUpdate = dictionary.get("force_update");
        Boolean forceUpdateBoolean = rawForceUpdate instanceof Boolean ? (Boolean) rawForceUpdate : null;
        this.forceUpdate = forceUpdateBoolean != null ? forceUpdateBoolean : false;

        // Build is read through its text form, so the Integer 42 and the string "42" both give 42.
        // A value such as 42.0, or any non-numeric text, makes parseInt throw
        // NumberFormatException.
        this.build = dictionary.get("build") == null ? 0 : Integer.parseInt(String.valueOf(dictionary.get("build")));

        // Garantiza String en stopMessage
        Object rawStopMessage = dictionary.get("stopMessage");
        // Only a real String is kept; any other type, including a number, gives the empty string
        // rather than its text.
        this.stopMessage = rawStopMessage instanceof String ? (String) rawStopMessage : "";

        // Garantiza String en informationMessage
        Object rawInformationMessage = dictionary.get("informationMessage");
        this.informationMessage = rawInformationMessage instanceof String ? (String) rawInformationMessage : "";

        // Garantiza Boolean primitivo en phone_number_verification
        Object rawPhoneVerification = dictionary.get("phone_number_verification");
        Boolean phoneVerificationBoolean = rawPhoneVerification instanceof Boolean ? (Boolean) rawPhoneVerification : null;
        this.phoneNumberVerification = phoneVerificationBoolean != null ? phoneVerificationBoolean : false;

        // Garantiza Boolean primitivo en waiting_list
        Object rawWaitingList = dictionary.get("waiting_list");
        Boolean waitingListBoolean = rawWaitingList instanceof Boolean ? (Boolean) rawWaitingList : null;
        this.waitingList = waitingListBoolean != null ? waitingListBoolean : false;

        Object rawFreeTimeObserver = dictionary.get("observador_tiempo_libre_agendas");
        Boolean freeTimeObserverBoolean = rawFreeTimeObserver instanceof Boolean ? (Boolean) rawFreeTimeObserver : null;
        this.freeTimeObserver = freeTimeObserverBoolean != null ? freeTimeObserverBoolean : false;

        // Only the values of this map are collected, in the map's iteration order, and its keys
        // are dropped. Each value must be a Number, so a string value throws ClassCastException
        // and stops construction.
        Object rawBlockedCompilations = dictionary.get("blocked_compilations");
        Map<?, ?> blockedCompilations = rawBlockedCompilations instanceof Map ? (Map<?, ?>) rawBlockedCompilations : null;

        if (blockedCompilations != null){
            for (Map.Entry<?, ?> entry : blockedCompilations.entrySet()) {
                this.blockedCompilations.add(((Number) entry.getValue()).intValue());
            }
        }
    }
}
