package com.galvefen.ui.timespent;

import i.z.b.l_2;
import i.z.c.m_2;

import m.t;

/**
 * A single shared instance, used as the observer callback for delete events in SpentTimeActivity.
 */
final class DeleteSpentTimeEventHandler extends m_2 implements l_2 {
    public static final DeleteSpentTimeEventHandler INSTANCE = new DeleteSpentTimeEventHandler();

    DeleteSpentTimeEventHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((t) o);
        return i.t.a;
    }

    public final void invoke(t<i.t> it) {
        i.z.c.l_2.e(it, "it");
    }
}
