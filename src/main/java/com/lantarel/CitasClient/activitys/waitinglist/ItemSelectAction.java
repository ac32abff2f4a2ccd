package com.lantarel.CitasClient.activitys.waitinglist;

import models.WaitingItem;

import pf.l_2;

import qf.k_2;

/**
 * Zero-argument action that passes the captured item to callback when run; the item is fixed at
 * construction.
 */
public final class ItemSelectAction extends k_2 implements pf.a_2 {
    public final l_2<WaitingItem, ff.l_2> callback;
    public final WaitingItem item;


    @Override
    public final Object I() {
        this.callback.invoke(this.item);
        return ff.l_2.a;
    }

    public ItemSelectAction(l_2<? super WaitingItem, ff.l_2> callback, WaitingItem item) {
        super(0);
        this.callback = (l_2<WaitingItem, ff.l_2>) callback;
        this.item = item;
    }

}
