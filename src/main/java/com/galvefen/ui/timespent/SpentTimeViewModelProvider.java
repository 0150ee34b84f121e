/*
 * Supplies SpentTimeActivity's view model lazily: the activity wraps this in a Kotlin lazy, and
 * the first access calls invoke. invoke asks Koin's getViewModel for a SpentTimeViewModel tied to
 * the stored lifecycle owner, passing on the qualifier and parameters as given; the activity
 * passes null for both.
 */
package com.galvefen.ui.timespent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class SpentTimeViewModelProvider extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final Function0 parameters;
    final Qualifier qualifier;

    public SpentTimeViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        return LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(SpentTimeViewModel.class), qualifier, parameters);
    }
}
