package com.jalreza.trdog.entity;

import ab.g_2;
import ab.j_2;

import androidx.lifecycle.Observer;

import la.a_2;

import za.l_2;

final class FunctionObserver implements Observer, g_2 {
    private final l_2 function;

    public FunctionObserver(l_2 function1) {
        this.function = function1;
    }

    /**
     * Two wrappers are equal when their functions are equal, which keeps equals consistent with
     * hashCode.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof g_2)) {
            return j_2.a(getFunctionDelegate(), ((g_2) obj).getFunctionDelegate());
        }
        return false;
    }

    public final a_2 getFunctionDelegate() {
        return this.function;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    public final void onChanged(Object obj) {
        this.function.a(obj);
    }
}
