package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import slots.TimeSlot;

/**
 * Fills the form from a picked TimeSlot. It copies the slot's start and end into the form state
 * and marks that a slot was chosen.
 */
public final class SlotSelectedCallback extends Lambda implements Function1 {
    public final MutableState<String> endTime;
    public final MutableState<String> startTime;
    public final MutableState<Boolean> slotSelected;

    public SlotSelectedCallback(MutableState<String> mutableState, MutableState<String> mutableState2, MutableState<Boolean> mutableState3) {
        super(1);
        this.startTime = mutableState;
        this.endTime = mutableState2;
        this.slotSelected = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((TimeSlot) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null slot throws NullPointerException on the first line, before any state is written.
     */
    public final void invoke(TimeSlot timeSlot) {
        this.startTime.setValue(timeSlot.startTime);
        this.endTime.setValue(timeSlot.endTime);
        this.slotSelected.setValue(Boolean.TRUE);
    }
}
