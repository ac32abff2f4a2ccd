/*
 * Static helpers for booking appointments: checking that notifications can reach the user, turning
 * service lists into id-keyed maps, spelling out durations in Spanish, keeping the saved
 * fast-start preference in step with the chosen business and professional, parsing country
 * dial-code options, and testing times or appointments against working-hours strings. The methods
 * hold no state and do not call one another. The schedule checks lean on AppUtils for date parsing
 * and range tests, and updateFastStartType reads and writes SessionPreferences.
 */
package app.appointments;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.text.StringsKt;

import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.CountryCode;
import app.booking.Service;
import app.preferences.SessionPreferences;
import settings.FastStartType;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;



import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


public final class AppHelpers {

    /**
     * Returns true only when notifications are enabled for the app and, from Android O on, every
     * channel is usable. A usable channel has an importance other than 0 (IMPORTANCE_NONE) and,
     * from Android P on, is not in a blocked group. An empty channel list, or a device below O,
     * passes once the app-level switch is on.
     */
    public static boolean areNotificationsActive(NotificationManagerCompat notificationManagerCompat) {
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> notificationChannels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? notificationManagerCompat.getNotificationChannels() : Collections.emptyList();
            for (NotificationChannel notificationChannel : notificationChannels) {
                Intrinsics.checkNotNullExpressionValue(notificationChannel, "notificationChannel");
                boolean enabled = false;
                if (notificationChannel.getImportance() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String group = notificationChannel.getGroup();
                        NotificationChannelGroup notificationChannelGroup = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            notificationChannelGroup = notificationManagerCompat.getNotificationChannelGroup(group);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Iterator<NotificationChannelGroup> iterator = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? notificationManagerCompat.getNotificationChannelGroups() : Collections.<NotificationChannelGroup>emptyList()).iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                NotificationChannelGroup next = iterator.next();
                                if (next.getId().equals(group)) {
                                    notificationChannelGroup = next;
                                    break;
                                }
                            }
                        }
                        // A channel inside a blocked group counts as disabled
                        if (notificationChannelGroup == null || !notificationChannelGroup.isBlocked()) {
                            enabled = true;
                        }
                    } else {
                        enabled = true;
                    }
                }
                // The first disabled channel ends the scan with false.
                if (!enabled) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Maps each service id to a map of its id, name, duration in minutes and price, and adds
     * "note" only when the note has non-whitespace text. The LinkedHashMap keeps input order. When
     * two services share an id, the later map replaces the earlier one but keeps the earlier
     * position. An empty list yields an empty map.
     */
    public static LinkedHashMap buildOrderMaps(ArrayList array) {
        Intrinsics.checkNotNullParameter(array, "array");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator iterator = array.iterator();
        while (iterator.hasNext()) {
            Service service = (Service) iterator.next();
            Map<String, Object> serviceMap = MapsKt.mutableMapOf(new Pair("id", service.serviceId), new Pair("name", service.name), new Pair("time", service.durationMinutes), new Pair("price", service.price));
            if ((StringsKt.trim(service.note).toString().length() > 0 ? 1 : 0) != 0) {
                serviceMap.put("note", service.note);
            }
            linkedHashMap.put(service.serviceId, serviceMap);
        }
        return linkedHashMap;
    }

    /**
     * Splits the minutes into days of 1440, hours and leftover minutes, and names each non-zero
     * part with Spanish plurals. For 1505: 1505/1440 gives 1 day, 65/60 gives 1 hour and 1505%60
     * gives 5, so the result is "1 día, 1 hora, 5 minutos". For 120, "2 horas, " loses its
     * trailing separator and becomes "2 horas". Zero or negative input leaves every part at or
     * below zero and returns "0 minutos".
     */
    public static String formatDuration(int totalMinutes) {
        int days = totalMinutes / 1440;
        int hours = (totalMinutes % 1440) / 60;
        int minutes = totalMinutes % 60;
        String result = "";
        if (days > 0) {
            result = new StringBuilder(result).append(days).append(" día").append(days > 1 ? "s, " : ", ").toString();
        }
        if (hours > 0) {
            result = new StringBuilder(result).append(hours).append(" hora").append(hours > 1 ? "s, " : ", ").toString();
        }
        if (minutes > 0) {
            result = new StringBuilder(result).append(minutes).append(" minuto").append(minutes > 1 ? "s" : "").toString();
        }
        // Drop the trailing separator left when there are no minutes
        if (StringsKt.endsWith(result, ", ", false)) {
            result = StringsKt.dropLast(result, 2);
        }
        return result.length() == 0 ? "0 minutos" : result;
    }

    /**
     * Does nothing for a null business, and a professional counts as the same only when both the
     * saved shop id and the saved uid match. If the business auto-opens after booking and the
     * professional is the same, the fast start is cleared and rewritten with type, shop and
     * professional. If it auto-opens but the professional differs, the business-level fast start
     * is saved instead. If it does not auto-open, a saved autoOpenAfterBooking start is cleared
     * only when no professional is stored.
     */
    public static void updateFastStartType(AppCompatActivity context, Barbershop business, String professionalId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(professionalId, "professionalId");
        if (business == null) {
            return;
        }
        SessionPreferences sessionPreferences = new SessionPreferences(context);
        String barberShopId = sessionPreferences.preferences.getString("barber_shop_id", null);
        boolean sameBusiness = Intrinsics.areEqual(barberShopId, business.id);
        boolean sameProfessional = false;
        if (sameBusiness && Intrinsics.areEqual(sessionPreferences.preferences.getString("hairdresser_uid", null), professionalId)) {
            sameProfessional = true;
        }
        if (business.properties.autoOpenAfterBooking && sameProfessional) {
            String businessId = business.id;
            FastStartType fastStartType = FastStartType.autoOpenAfterBooking;
            Intrinsics.checkNotNullParameter(fastStartType, "fastStartType");
            Intrinsics.checkNotNullParameter(businessId, "businessId");
            sessionPreferences.clearFastStart();
            SharedPreferences.Editor editor = sessionPreferences.editor;
            editor.putString("KEY_FAST_START_TYPE", fastStartType.name());
            editor.putString("barber_shop_id", businessId);
            editor.putString("hairdresser_uid", professionalId);
            // apply() stores the three values together in memory at once and writes them to disk
            // in the background.
            editor.apply();
            return;
        }
        if (business.properties.autoOpenAfterBooking) {
            sessionPreferences.saveBusinessFastStart(business.id);
        } else if (sessionPreferences.getFastStartType() == FastStartType.autoOpenAfterBooking) {
            String string = sessionPreferences.preferences.getString("hairdresser_uid", null);
            if (string == null || string.length() == 0) {
                sessionPreferences.clearFastStart();
            }
        }
    }

    /**
     * Turns each "dial,ISO" option into a CountryCode holding a country name and a '+'-prefixed
     * dial code. The name comes from a Locale with an empty language and the trimmed ISO part as
     * region, so it is shown in the device's default language. For "34, ES" the region is trimmed
     * to "ES" and the dial code becomes "+34". An option without a comma makes parts.get(1) throw
     * IndexOutOfBoundsException.
     */
    public static ArrayList parseCountryOptions(String[] countryCodeOptions) {
        ArrayList<CountryCode> arrayList = new ArrayList<>();
        for (String option : countryCodeOptions) {
            // Each option is "<dial code>,<ISO country code>"
            List parts = StringsKt.split(option, new String[]{","}, false, 0);
            StringBuilder stringBuilder = new StringBuilder();
            Locale locale = new Locale("", StringsKt.trim((String) parts.get(1)).toString());
            String displayCountry = locale.getDisplayCountry();
            Intrinsics.checkNotNullExpressionValue(displayCountry, "loc.displayCountry");
            // Trims characters at or below a space (code 32) from both ends. start moves right
            // until the first other character sets startFound, then end moves left past trailing
            // ones. An empty name leaves end at -1, so the loop never runs and the name is empty.
            int end = displayCountry.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isWhitespace = Intrinsics.compare(displayCountry.charAt(!startFound ? start : end), 32) <= 0;
                if (startFound) {
                    if (!isWhitespace) {
                        break;
                    }
                    end--;
                } else if (isWhitespace) {
                    start++;
                } else {
                    startFound = true;
                }
            }
            stringBuilder.append(displayCountry.subSequence(start, end + 1).toString());
            StringBuilder dialCode = new StringBuilder();
            dialCode.append('+');
            dialCode.append((Object) StringsKt.trim((String) parts.get(0)).toString());
            String string = stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(string, "stringBuilder.toString()");
            arrayList.add(new CountryCode(string, dialCode.toString()));
        }
        return arrayList;
    }

    /**
     * True when the appointment's start and end both fall inside one range. With two ranges, an
     * appointment that starts in the first and ends in the second fails. Each range bound goes
     * through AppUtils.reformatDate and parseDate with the same format argument before
     * AppUtils.isBetween compares it. A range without '-' throws IndexOutOfBoundsException, and
     * text after a second '|' is ignored.
     */
    public static boolean isWithinSchedule(String horario, Appointment citaSeleccionada) {
        Intrinsics.checkNotNullParameter(horario, "horario");
        Intrinsics.checkNotNullParameter(citaSeleccionada, "citaSeleccionada");
        // A schedule holds one "start-end" range, or two joined by '|'
        if (StringsKt.contains(horario, "|", false)) {
            List ranges = StringsKt.split(horario, new String[]{"|"}, false, 0);
            List firstRange = StringsKt.split((CharSequence) ranges.get(0), new String[]{"-"}, false, 0);
            List secondRange = StringsKt.split((CharSequence) ranges.get(1), new String[]{"-"}, false, 0);
            Date firstStart = AppUtils.parseDate(AppUtils.reformatDate((String) firstRange.get(0), 3), 3);
            Date firstEnd = AppUtils.parseDate(AppUtils.reformatDate((String) firstRange.get(1), 3), 3);
            Date secondStart = AppUtils.parseDate(AppUtils.reformatDate((String) secondRange.get(0), 3), 3);
            Date secondEnd = AppUtils.parseDate(AppUtils.reformatDate((String) secondRange.get(1), 3), 3);
            return AppUtils.isBetween(citaSeleccionada.getStartTime(), firstStart, firstEnd) && AppUtils.isBetween(citaSeleccionada.getEndTime(), firstStart, firstEnd) || AppUtils.isBetween(citaSeleccionada.getStartTime(), secondStart, secondEnd) && AppUtils.isBetween(citaSeleccionada.getEndTime(), secondStart, secondEnd);
        }
        List range = StringsKt.split(horario, new String[]{"-"}, false, 0);
        Date rangeStart = AppUtils.parseDate(AppUtils.reformatDate((String) range.get(0), 3), 3);
        Date rangeEnd = AppUtils.parseDate(AppUtils.reformatDate((String) range.get(1), 3), 3);
        return AppUtils.isBetween(citaSeleccionada.getStartTime(), rangeStart, rangeEnd) && AppUtils.isBetween(citaSeleccionada.getEndTime(), rangeStart, rangeEnd);
    }

    /**
     * Counts each string across listAComparar followed by listaCompleta and returns, in that
     * order, those seen exactly once overall. An item found in both lists, or repeated within one,
     * is therefore dropped. For [a, b] and [b, c] the counts are a=1, b=2 and c=1, and the result
     * is [a, c].
     */
    public static ArrayList<String> findUniqueCommon(List<String> listaCompleta, List<String> listAComparar) {
        Intrinsics.checkNotNullParameter(listaCompleta, "listaCompleta");
        Intrinsics.checkNotNullParameter(listAComparar, "listAComparar");
        ArrayList<String> arrayList = new ArrayList<>();
        HashMap hashMap = new HashMap();
        List<String> combined = CollectionsKt.plus(listAComparar, listaCompleta);
        Iterator<String> iterator = combined.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Integer previous = (Integer) hashMap.get(next);
            // A first sighting has no previous count and stores 1; each later one adds 1.
            Integer valueOf = previous != null ? Integer.valueOf(previous.intValue() + 1) : null;
            hashMap.put(next, Integer.valueOf(valueOf != null ? valueOf.intValue() : 1));
        }
        for (String item : combined) {
            Integer count = (Integer) hashMap.get(item);
            if (count != null && count.intValue() == 1) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Compares times as strings, so both inputs must share one zero-padded format such as "09:30",
     * because "9:30" sorts after "13:00". Each range includes its start and excludes its end.
     * Against "09:00-13:00|16:00-20:00", "09:30" gives true and "13:00" gives false.
     */
    public static boolean isTimeInSchedule(String timeToCheck, String horario) {
        String secondStart;
        String secondEnd;
        Intrinsics.checkNotNullParameter(horario, "horario");
        List ranges = StringsKt.split(horario, new String[]{"|"}, false, 0);
        List firstRange = StringsKt.split((CharSequence) ranges.get(0), new String[]{"-"}, false, 0);
        String firstStart = (String) firstRange.get(0);
        String firstEnd = (String) firstRange.get(1);
        if (ranges.size() > 1) {
            List secondRange = StringsKt.split((CharSequence) ranges.get(1), new String[]{"-"}, false, 0);
            String start = (String) secondRange.get(0);
            secondEnd = (String) secondRange.get(1);
            secondStart = start;
        } else {
            // With no '|' both stay null, which skips the second range test.
            secondStart = null;
            secondEnd = null;
        }
        return (timeToCheck.compareTo(firstStart) >= 0 && timeToCheck.compareTo(firstEnd) < 0) || (secondStart != null && secondEnd != null && timeToCheck.compareTo(secondStart) >= 0 && timeToCheck.compareTo(secondEnd) < 0);
    }
}
