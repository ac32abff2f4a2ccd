package app.booking;

import kotlin.text.StringsKt;

import app.appointments.AppUtils;
import java.util.Date;
import java.util.List;

public final class TimeSlotParser {
    public Date date;

    public TimeSlotParser(String horas) {
        String susHora;
        if (StringsKt.contains(horas, "-", false)) {
            List hora = StringsKt.split(horas, new String[]{"-"}, false, 0);
            // The range's start is the time from which a slot may start; its end is parsed only
            // so that a malformed range fails here.
            AppUtils.parseDate(AppUtils.reformatDate((String) hora.get(1), 3), 3);
            susHora = (String) hora.get(0);
        } else {
            // An empty string reaching charAt(0) throws StringIndexOutOfBoundsException.
            if (Character.isDigit(horas.charAt(0))) {
                date = AppUtils.parseDate(AppUtils.reformatDate(StringsKt.replace(horas, "...", "", false), 3), 3);
                return;
            }
            susHora = StringsKt.replace(horas, "...", "", false);
        }
        date = AppUtils.parseDate(AppUtils.reformatDate(susHora, 3), 3);
    }
}
