package com.galvefen.ui.common;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Overriding ViewModel class so that we can use viewModel scope tied only to create or destroy
 * of a viewModel and its components.
 */
public abstract class BaseViewModel extends ViewModel implements CoroutineScope {

    /**
     * Created once per instance. Every context from getCoroutineContext includes this same object,
     * and onCleared hands it off once.
     */
    private final CompletableJob job;

    public BaseViewModel() {
        job = JobKt.Job(null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return job.plus(Dispatchers.getMain());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        job.cancel(null);
    }
}
