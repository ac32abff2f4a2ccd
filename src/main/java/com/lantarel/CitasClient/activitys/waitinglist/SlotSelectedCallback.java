package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.dto.WaitingListDocumentDTO;

/**
 * Keeps the entry picked for removal: its date and its id under the user, and shows the question.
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
        invoke((WaitingListDocumentDTO) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null entry throws NullPointerException on the first line, before any state is written.
     */
    public final void invoke(WaitingListDocumentDTO timeSlot) {
        this.startTime.setValue(timeSlot.date);
        this.endTime.setValue(timeSlot.documentIdUserNode);
        this.slotSelected.setValue(Boolean.TRUE);
    }
}
