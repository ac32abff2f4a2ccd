/*
 * Zero-argument action that binds one waiting-list item to a selection callback, so invoking it
 * passes that fixed item to the callback.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import app.dto.WaitingListDocumentDTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;




public final class ItemSelectAction extends Lambda implements Function0 {
    public final Function1<WaitingListDocumentDTO, Unit> callback;
    public final WaitingListDocumentDTO item;


    @Override
    public final Object invoke() {
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }

    public ItemSelectAction(Function1<? super WaitingListDocumentDTO, Unit> callback, WaitingListDocumentDTO item) {
        super(0);
        // The wildcard type is narrowed by an unchecked cast; the callback only ever receives
        // item.
        this.callback = (Function1<WaitingListDocumentDTO, Unit>) callback;
        this.item = item;
    }

}
