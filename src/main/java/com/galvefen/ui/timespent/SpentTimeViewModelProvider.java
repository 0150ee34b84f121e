package com.galvefen.ui.timespent;

import androidx.lifecycle.g_2;
import androidx.lifecycle.t;

import i.z.b.a;
import i.z.c.m_2;
import i.z.c.r;

import l.a.b.a.d.a.b;

/**
 * Supplies the SpentTimeViewModel for the given owner. SpentTimeActivity passes null for both the
 * qualifier and the parameters.
 */
public final class SpentTimeViewModelProvider extends m_2 implements a {
    final g_2 owner;
    final a parameters;
    final l.a.c.k.a qualifier;

    public SpentTimeViewModelProvider(g_2 owner, l.a.c.k.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final t invoke() {
        g_2 owner = this.owner;
        l.a.c.k.a qualifier = this.qualifier;
        a parameters = this.parameters;
        return b.b(owner, r.b(SpentTimeViewModel.class), qualifier, parameters);
    }
}
