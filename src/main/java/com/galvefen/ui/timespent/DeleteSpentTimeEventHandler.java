/*
 * Consumes the delete-spent-time event that SpentTimeActivity observes through EventObserver: it
 * casts the value to a Retrofit response, checks only that it is non-null, and returns Unit, so
 * the event changes nothing on screen.
 */
package com.galvefen.ui.timespent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

final class DeleteSpentTimeEventHandler extends Lambda implements Function1 {
    public static final DeleteSpentTimeEventHandler INSTANCE = new DeleteSpentTimeEventHandler();

    DeleteSpentTimeEventHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Response) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Response<Unit> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
