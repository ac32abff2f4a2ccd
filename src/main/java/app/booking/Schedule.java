/*
 * Reads one schedule string per weekday from a map. It keeps the seven per-day fields and
 * arraySchedule, a list of ScheduleDayWeek entries for the days that have a non-empty value, in
 * Monday to Sunday order. getScheduleDays and getDayNames both pass the stored day names through
 * AppHelpers.findUniqueCommon together with the fixed Monday to Sunday list. The first returns new
 * entries with empty schedules, and the second returns the bare names. The schedule strings
 * themselves stay only in arraySchedule and the day fields.
 */
package app.booking;

import kotlin.collections.CollectionsKt;

import app.appointments.AppHelpers;
import java.util.ArrayList;
import java.util.Map;

public final class Schedule {
    public final String monday;
    public final String tuesday;
    public final String wednesday;
    public final String thursday;
    public final String friday;
    public final String saturday;
    public final String sunday;
    /**
     * The constructor fills this list, and only for non-empty days, so it holds between 0 and 7
     * entries.
     */
    public final ArrayList<ScheduleDayWeek> arraySchedule = new ArrayList<>();

    public final ArrayList<ScheduleDayWeek> getScheduleDays() {
        ArrayList<ScheduleDayWeek> result = new ArrayList<>();
        ArrayList<ScheduleDayWeek> arrayList = this.arraySchedule;
        // An empty list returns an empty result without calling the helper.
        if ((arrayList == null || arrayList.isEmpty())) {
            return result;
        } else {
            // This fixed order of the seven day keys matches the keys the constructor reads.
            ArrayList<String> uniqueDaysArray = CollectionsKt.arrayListOf(
                new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}
            );
            
            ArrayList<String> dayNames = new ArrayList<>();
            for (ScheduleDayWeek scheduleDay : this.arraySchedule) {
                // Only the day names are collected, so the helper never sees the schedule strings.
                dayNames.add(scheduleDay.dayOfWeek);
            }
            
            ArrayList<String> uniqueDays = AppHelpers.findUniqueCommon(uniqueDaysArray, dayNames);
            for (String day : uniqueDays) {
                // Each result entry carries an empty schedule string, so callers get day names
                // here and not the hours stored in arraySchedule.
                result.add(new ScheduleDayWeek(day, ""));
            }
            
            return result;
        }
    }

    /**
     * Gives the same days as getScheduleDays, but as plain strings.
     */
    public final ArrayList<String> getDayNames() {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<ScheduleDayWeek> arrayList = this.arraySchedule;
        if ((arrayList == null || arrayList.isEmpty())) {
            return result;
        } else {
            ArrayList<String> uniqueDaysArray = CollectionsKt.arrayListOf(
                new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}
            );
            
            ArrayList<String> dayNames = new ArrayList<>();
            for (ScheduleDayWeek scheduleDay : this.arraySchedule) {
                dayNames.add(scheduleDay.dayOfWeek);
            }
            
            // Both getters take their contents and order from the same helper call with the same
            // arguments, so the two results line up.
            ArrayList<String> uniqueDays = AppHelpers.findUniqueCommon(uniqueDaysArray, dayNames);
            for (String day : uniqueDays) {
                result.add(day);
            }
            
            return result;
        }
    }

    @Override
    public String toString() {
        // Empty days print as '' because their fields hold an empty string, not null.
        return "Schedule(monday='" + this.monday + "', tuesday='" + this.tuesday + "', wednesday='" + this.wednesday + "', thursday='" + this.thursday + "', friday='" + this.friday + "', saturday='" + this.saturday + "', sunday='" + this.sunday + "', arraySchedule=" + this.arraySchedule + ')';
    }

    /**
     * A missing, non-String or empty value leaves that day's field empty and adds no list entry.
     * For example, {monday: "9-14", tuesday: ""} gives monday "9-14", tuesday "" and a single
     * entry (monday, 9-14).
     */
    public Schedule(Map<String, ? extends Object> data) {
        Object mondayObj = data.get("monday");
        String mondayVal = (mondayObj instanceof String) ? (String) mondayObj : null;
        boolean isMondayEmpty = (mondayVal == null || mondayVal.length() == 0);
        if (!isMondayEmpty) {
            this.monday = mondayVal;
            this.arraySchedule.add(new ScheduleDayWeek("monday", mondayVal));
        } else {
            // new String() gives an empty string, so no day field is ever null.
            this.monday = new String();
        }

        Object tuesdayObj = data.get("tuesday");
        String tuesdayVal = (tuesdayObj instanceof String) ? (String) tuesdayObj : null;
        boolean isTuesdayEmpty = (tuesdayVal == null || tuesdayVal.length() == 0);
        if (!isTuesdayEmpty) {
            this.tuesday = tuesdayVal;
            this.arraySchedule.add(new ScheduleDayWeek("tuesday", tuesdayVal));
        } else {
            this.tuesday = new String();
        }

        Object wednesdayObj = data.get("wednesday");
        String wednesdayVal = (wednesdayObj instanceof String) ? (String) wednesdayObj : null;
        boolean isWednesdayEmpty = (wednesdayVal == null || wednesdayVal.length() == 0);
        if (!isWednesdayEmpty) {
            this.wednesday = wednesdayVal;
            this.arraySchedule.add(new ScheduleDayWeek("wednesday", wednesdayVal));
        } else {
            this.wednesday = new String();
        }

        Object thursdayObj = data.get("thursday");
        String thursdayVal = (thursdayObj instanceof String) ? (String) thursdayObj : null;
        boolean isThursdayEmpty = (thursdayVal == null || thursdayVal.length() == 0);
        if (!isThursdayEmpty) {
            this.thursday = thursdayVal;
            this.arraySchedule.add(new ScheduleDayWeek("thursday", thursdayVal));
        } else {
            this.thursday = new String();
        }

        Object fridayObj = data.get("friday");
        String fridayVal = (fridayObj instanceof String) ? (String) fridayObj : null;
        boolean isFridayEmpty = (fridayVal == null || fridayVal.length() == 0);
        if (!isFridayEmpty) {
            this.friday = fridayVal;
            this.arraySchedule.add(new ScheduleDayWeek("friday", fridayVal));
        } else {
            this.friday = new String();
        }

        Object saturdayObj = data.get("saturday");
        String saturdayVal = (saturdayObj instanceof String) ? (String) saturdayObj : null;
        boolean isSaturdayEmpty = (saturdayVal == null || saturdayVal.length() == 0);
        if (!isSaturdayEmpty) {
            this.saturday = saturdayVal;
            this.arraySchedule.add(new ScheduleDayWeek("saturday", saturdayVal));
        } else {
            this.saturday = new String();
        }

        Object sundayObj = data.get("sunday");
        String sundayVal = (sundayObj instanceof String) ? (String) sundayObj : null;
        boolean isSundayEmpty = (sundayVal == null || sundayVal.length() == 0);
        if (!isSundayEmpty) {
            this.sunday = sundayVal;
            // Sunday is read last, so when every day has a value it becomes the seventh list
            // entry.
            this.arraySchedule.add(new ScheduleDayWeek("sunday", sundayVal));
        } else {
            this.sunday = new String();
        }
    }
}
