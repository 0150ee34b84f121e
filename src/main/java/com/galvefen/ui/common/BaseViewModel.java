package com.galvefen.ui.common;

import androidx.lifecycle.t;

import i.w.g_2;

import kotlinx.coroutines.g0;
import kotlinx.coroutines.l1;
import kotlinx.coroutines.p1;
import kotlinx.coroutines.s;
import kotlinx.coroutines.t0;

/**
 * Overriding ViewModel class so that we can use viewModel scope tied only to create or destroy
 * of a viewModel and its components.
 */
public abstract class BaseViewModel extends t implements g0 {

    /**
     * Created once per instance. Every context from getCoroutineContext includes this same object,
     * and onCleared hands it off once.
     */
    private final s job;

    public BaseViewModel() {
        job = p1.b(null, 1, null);
    }

    @Override
    public g_2 getCoroutineContext() {
        return job.plus(t0.b());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        l1.a.a(job, null, 1, null);
    }
}
