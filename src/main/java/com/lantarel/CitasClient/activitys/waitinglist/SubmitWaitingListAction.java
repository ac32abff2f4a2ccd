/*
 * Zero-argument submit action for the waiting-list form. When the all-day flag is set it goes
 * straight to joinWaitingList. Otherwise it checks the start and end times in a fixed order. At
 * the first failing check it sets invalidState and a Spanish message in messageState, and it joins
 * only if every check passes. The WaitingListViewModel supplies the minimum length, the allowed
 * schedule, and the ids, date and services that joinWaitingList writes into one Firestore
 * document, whose result goes to a MilestoneErrorHandler.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.MutableState;
import app.callbacks.CallbackDelegate;
import app.waitinglist.MilestoneErrorHandler;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.appointments.AppUtils;
import appointments.TimeStrings;

import app.booking.LogEntry;
import app.booking.TimeRange;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;



import scheduling.SlotValidator;

import app.waitinglist.AddJoinWaitingListCallback;
import app.waitinglist.FirestoreFailureListener;
import app.waitinglist.WaitingListViewModel;

public final class SubmitWaitingListAction extends Lambda implements Function0 {
    /**
     * Supplies the minimum range length (queueNumber), the allowed schedule (path) and every id
     * and value written by joinWaitingList.
     */
    public final WaitingListViewModel config;
    /**
     * When true the hour range is skipped entirely and the entry is stored as allDay.
     */
    public final MutableState<Boolean> allDayState;
    public final MutableState<String> startTimeState;
    public final MutableState<String> endTimeState;
    /**
     * Set to true together with messageState whenever a check fails; this class never sets it back
     * to false.
     */
    public final MutableState<Boolean> invalidState;
    /**
     * Holds the text of the most recent failed check, shown alongside invalidState.
     */
    public final MutableState<String> messageState;


    @Override
    public final Object invoke() {
        // The all-day flag is read through FormWaitingListActivity.readDialogVisible; only the
        // false branch validates the times.
        if (!FormWaitingListActivity.readDialogVisible(this.allDayState)) {
            String hora1 = FormWaitingListActivity.readTimeText(this.startTimeState);
            String hora2 = FormWaitingListActivity.readSelectedTime(this.endTimeState);
            boolean startIsEmpty;
            boolean anyIsEmpty;
            boolean invalid;
            // "00:00" counts as an unfilled time, so a start or end of exactly midnight is
            // rejected with the fill-in message.
            if (Intrinsics.areEqual(hora1, "00:00")) {
                startIsEmpty = true;
            } else {
                startIsEmpty = false;
            }

            if (startIsEmpty) {
                anyIsEmpty = true;
            } else {
                anyIsEmpty = false;
            }

            if (!anyIsEmpty) {
                if (Intrinsics.areEqual(hora2, "00:00")) {
                    anyIsEmpty = true;
                } else {
                    anyIsEmpty = false;
                }

                if (anyIsEmpty) {
                    invalid = true;
                } else {
                    invalid = false;
                }
            } else {
                invalid = true;
            }

            if (invalid) {
                FormWaitingListActivity.writeDialogVisible(this.invalidState, true);
                this.messageState.setValue("🤖 Completa los campos Desde y Hasta.");
            } else {
                // Second check: identical start and end, such as "10:00" and "10:00", are rejected
                // before any arithmetic.
                if (Intrinsics.areEqual(FormWaitingListActivity.readTimeText(this.startTimeState), FormWaitingListActivity.readSelectedTime(this.endTimeState))) {
                    invalid = true;
                } else {
                    invalid = false;
                }

                if (invalid) {
                    FormWaitingListActivity.writeDialogVisible(this.invalidState, true);
                    this.messageState.setValue("🤖 Los campos Desde y Hasta no pueden ser iguales.");
                } else {
                    Intrinsics.checkNotNullParameter(hora1, "hora1");
                    Intrinsics.checkNotNullParameter(hora2, "hora2");
                    // Accepts H:MM or HH:MM with hours 0 to 23 and minutes 00 to 59; "7:05" and
                    // "23:59" match, while "24:00" and "7:5" do not.
                    Pattern pattern = Pattern.compile("^([01]?[0-9]|2[0-3]):[0-5][0-9]$");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    Integer difference;
                    if (pattern.matcher(hora1).matches() && pattern.matcher(hora2).matches()) {
                        try {
                            List startParts = StringsKt.split(hora1, new String[]{":"}, false, 0);
                            List endParts = StringsKt.split(hora2, new String[]{":"}, false, 0);
                            int startHours = Integer.parseInt((String) startParts.get(0));
                            int startMinutes = Integer.parseInt((String) startParts.get(1));
                            // Absolute minute distance: 09:30 to 11:00 gives |660 - 570| = 90; the
                            // order of the two times is checked separately below.
                            difference = Math.abs(Integer.parseInt((String) endParts.get(0)) * 60 + Integer.parseInt((String) endParts.get(1)) - (startHours * 60 + startMinutes));
                        } catch (Exception exception) {
                            System.out.println("Error: se produjo un error al calcular la diferencia de minutos.");
                            difference = null;
                        }
                    } else {
                        System.out.println("Error: una o ambas horas tienen un formato incorrecto.");
                        // When either time fails the pattern the difference is null, and the
                        // minimum-length check below is skipped rather than reported.
                        difference = null;
                    }

                    if (difference != null) {
                        int minutes = difference;
                        WaitingListViewModel config = this.config;
                        MutableState<Boolean> invalidState = this.invalidState;
                        MutableState<String> messageState = this.messageState;
                        Integer minimum = config.queueNumber;
                        // A null queueNumber ends the action with no message and no write.
                        if (minimum == null) {
                            return Unit.INSTANCE;
                        }

                        int minimumMinutes = minimum.intValue();
                        // Third check: with queueNumber 30, a 90-minute range passes, while 09:00
                        // to 09:20 gives 20 and is rejected; a range exactly equal to the minimum
                        // passes.
                        if (minutes < minimumMinutes) {
                            FormWaitingListActivity.writeDialogVisible(invalidState, true);
                            messageState.setValue("🤖 El tiempo entre el rango Desde - Hasta tiene que ser mayor a " + config.queueNumber + " minutos.");
                            return Unit.INSTANCE;
                        }
                    }

                    boolean reversed;
                    // Fourth check compares the strings lexicographically, so "14:00" against
                    // "09:30" is positive and counts as start after end.
                    if (FormWaitingListActivity.readTimeText(this.startTimeState).compareTo(FormWaitingListActivity.readSelectedTime(this.endTimeState)) > 0) {
                        reversed = true;
                    } else {
                        reversed = false;
                    }

                    if (reversed) {
                        FormWaitingListActivity.writeDialogVisible(this.invalidState, true);
                        this.messageState.setValue("🤖 La primera hora no puede ser mayor a la segunda.");
                    } else {
                        // The schedule text is a '|'-separated list of start-end ranges, such as
                        // "09:00-14:00|16:00-20:00"; null is treated as empty.
                        String schedule = this.config.path;
                        if (schedule == null) {
                            schedule = "";
                        }

                        String reservationStart = FormWaitingListActivity.readTimeText(this.startTimeState);
                        String reservationEnd = FormWaitingListActivity.readSelectedTime(this.endTimeState);
                        Intrinsics.checkNotNullParameter(reservationStart, "reservationStart");
                        Intrinsics.checkNotNullParameter(reservationEnd, "reservationEnd");
                        // An empty schedule yields no ranges, which makes withinSchedule false and
                        // rejects every request that is not all-day.
                        List scheduleRanges = schedule.isEmpty() ? new ArrayList() : StringsKt.split(schedule, new String[]{"|"}, false, 0);
                        List ranges = new ArrayList(CollectionsKt.collectionSizeOrDefault(scheduleRanges, 10));

                        TimeRange timeRange;
                        for (Iterator iterator = scheduleRanges.iterator(); iterator.hasNext(); ranges.add(timeRange)) {
                            String rangeText = (String) iterator.next();
                            // Each segment must contain '-'; its first two parts become the range
                            // start and end.
                            List parts = StringsKt.split(rangeText, new String[]{"-"}, false, 0);
                            String start = (String) parts.get(0);
                            String end = (String) parts.get(1);
                            timeRange = new TimeRange(start, end);
                        }

                        boolean withinSchedule;
                        if (ranges.isEmpty()) {
                            withinSchedule = false;
                        } else {
                            Iterator rangeIterator = ranges.iterator();

                            while (true) {
                                if (!rangeIterator.hasNext()) {
                                    withinSchedule = false;
                                    break;
                                }

                                TimeRange range = (TimeRange) rangeIterator.next();
                                // A range matches when TimeStrings.isNotBefore holds for the
                                // request start against the range start and for the range end
                                // against the request end; the loop stops at the first match.
                                if (TimeStrings.isNotBefore(reservationStart, range.start) && TimeStrings.isNotBefore(range.end, reservationEnd)) {
                                    withinSchedule = true;
                                    break;
                                }
                            }
                        }

                        if (!withinSchedule) {
                            FormWaitingListActivity.writeDialogVisible(this.invalidState, true);
                            MutableState<String> messageState = this.messageState;
                            StringBuilder builder = new StringBuilder("🤖 Las horas Desde y Hasta tienen que estar dentro del horario: ");
                            String path = this.config.path;
                            // The message lists the raw schedule text joined with " o " by
                            // SlotValidator.joinWith; a null path is shown as empty.
                            messageState.setValue(builder.append(SlotValidator.joinWith(path != null ? path : "", " o ", false)).toString());
                        } else {
                            joinWaitingList();
                        }
                    }
                }
            }
        } else {
            // All-day requests skip every time check.
            joinWaitingList();
        }

        return Unit.INSTANCE;
    }

    // Stores the waiting list entry in Firestore; the hour range is left out for all-day requests.
    private void joinWaitingList() {
        WaitingListViewModel config = this.config;
        String startTime;
        // For all-day requests both times are null, so the hora_inicio and hora_fin fields are
        // left out of the document below.
        if (FormWaitingListActivity.readDialogVisible(this.allDayState)) {
            startTime = null;
        } else {
            startTime = FormWaitingListActivity.readTimeText(this.startTimeState);
        }
        String endTime;
        if (FormWaitingListActivity.readDialogVisible(this.allDayState)) {
            endTime = null;
        } else {
            endTime = FormWaitingListActivity.readSelectedTime(this.endTimeState);
        }
        // Records which kind of entry was stored, "allDay" or "range", so readers know whether
        // hour fields are present.
        String type = FormWaitingListActivity.readDialogVisible(this.allDayState) ? "allDay" : "range";
        String clientUid = config.userId;
        // Each of userId, barberShopId, huid, date, queueNumber and servicesToBook must be
        // non-null; if any is null the method returns without setting loading or writing.
        if (clientUid != null) {
            String barberShopId = config.barberShopId;
            if (barberShopId != null) {
                String hairdresserUid = config.huid;
                if (hairdresserUid != null) {
                    String date = config.date;
                    if (date != null) {
                        // Only the first '-' separated part of date is used, as year, and only in
                        // the blank check below; split always returns at least one part.
                        List dateParts = StringsKt.split(date, new String[]{"-"}, false, 0);
                        Integer minutesToBook = config.queueNumber;
                        if (minutesToBook != null) {
                            int minutes = minutesToBook;
                            String servicesToBook = config.servicesToBook;
                            if (servicesToBook != null) {
                                // Loading is switched on before the blank check, so both the write
                                // and the empty-parameter branch start with loading set and report
                                // to resultHandler.
                                config.setLoading(true);
                                String year = (String) dateParts.get(0);
                                MilestoneErrorHandler resultHandler = new MilestoneErrorHandler(config);
                                Intrinsics.checkNotNullParameter(year, "year");
                                // Any blank value among these six sends a LogEntry for the
                                // empty-parameter case to resultHandler instead of writing.
                                if (!AppUtils.isBlank(barberShopId) && !AppUtils.isBlank(hairdresserUid) && !AppUtils.isBlank(clientUid)
                                        && !AppUtils.isBlank(year) && !AppUtils.isBlank(date) && !AppUtils.isBlank(servicesToBook)) {
                                    Pair[] fields = new Pair[10];
                                    fields[0] = new Pair<>("barber_shop_id", barberShopId);
                                    fields[1] = new Pair<>("huid", hairdresserUid);
                                    fields[2] = new Pair<>("cuid", clientUid);
                                    fields[3] = new Pair<>("minutes_to_book", Integer.valueOf(minutes));
                                    fields[4] = new Pair<>("services_to_book", servicesToBook);
                                    fields[5] = new Pair<>("type", type);
                                    fields[6] = new Pair<>("date", date);
                                    // Firestore timestamp built from the date string by
                                    // AppUtils.parseDate, stored alongside the raw date text.
                                    fields[7] = new Pair<>("date_timestamp", new Timestamp(AppUtils.parseDate(date, 1)));
                                    // Combines the hairdresser uid and the date with an
                                    // underscore, matching the two path segments used below.
                                    fields[8] = new Pair<>("document_id_user_node", hairdresserUid + "_" + date);
                                    // Server timestamp placeholder that Firestore replaces with
                                    // the server's time when the write is applied.
                                    FieldValue joinedTimestamp = FieldValue.serverTimestamp();
                                    fields[9] = new Pair<>("joined_timestamp", joinedTimestamp);
                                    // A mutable map is needed because the optional hour fields are
                                    // added after construction.
                                    Map data = MapsKt.mutableMapOf(fields);
                                    if (startTime != null) {
                                        data.put("hora_inicio", startTime);
                                    }
                                    if (endTime != null) {
                                        data.put("hora_fin", endTime);
                                    }
                                    // Path is
                                    // hairdressing-salons/{shop}/waiting_list/{hairdresser}/{date}/{client},
                                    // with the date as a subcollection name, so each client has
                                    // one entry per hairdresser and date.
                                    DocumentReference document = FirebaseFirestore.getInstance()
                                            .collection("hairdressing-salons").document(barberShopId).collection("waiting_list").document(hairdresserUid).collection(date).document(clientUid);
                                    // Set without merge replaces an existing entry, so submitting
                                    // again overwrites the earlier range or type.
                                    Task task = document.set(data);
                                    // The success callback receives the document reference and the
                                    // ids along with resultHandler; failures go to
                                    // FirestoreFailureListener labelled addJoinWaitingList, which
                                    // also gets resultHandler.
                                    AddJoinWaitingListCallback callback = new AddJoinWaitingListCallback(document, date, barberShopId, hairdresserUid, clientUid, resultHandler);
                                    task.addOnSuccessListener(new CallbackDelegate(3, callback))
                                            .addOnFailureListener(new FirestoreFailureListener(resultHandler, "addJoinWaitingList", 2));
                                } else {
                                    resultHandler.invoke(new LogEntry(6, null,
                                            "📄 FirebaseDatabaseUtil addJoinWaitingList:someParamEmpty ❌"));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kotlin Lambda arity 0; the six references are kept as given and read fresh on every invoke.
     */
    public SubmitWaitingListAction(WaitingListViewModel config, MutableState<Boolean> allDayState, MutableState<String> startTimeState, MutableState<String> endTimeState, MutableState<Boolean> invalidState, MutableState<String> messageState) {
        super(0);
        this.config = config;
        this.allDayState = allDayState;
        this.startTimeState = startTimeState;
        this.endTimeState = endTimeState;
        this.invalidState = invalidState;
        this.messageState = messageState;
    }

}
