/*
 * Subclass of androidx.datastore.preferences.protobuf.i whose overridden callbacks act on an n0_2
 * read from the inherited field b. The one-argument constructor passes 6 to the superclass and
 * selects variant 0. The two-argument constructor passes the caller's code and selects variant 1.
 * Variant 0 keeps the superclass behaviour for b, d and i and overrides only k; variant 1
 * overrides all four.
 */
package com.amap.api.col.util;

import com.amap.api.col.util.n0_2;

public final class ViewHolder extends androidx.datastore.preferences.protobuf.i {
    // 0 or 1, chosen by the constructor; selects the behaviour of the overridden callbacks
    public final int variant;

    public ViewHolder(n0_2 mapDelegate) {
        super(6, mapDelegate);
        this.variant = 0;
    }

    @Override // androidx.datastore.preferences.protobuf.i
    public void b(int i) {
        switch (this.variant) {
            case 1: {
                // b and i follow the same order in variant 1: a delegate field (m here, k in i)
                // goes to this.c, then to the delegate's c, and q.k() is called last.
                n0_2 mapDelegate = (n0_2) this.b;
                c(mapDelegate.m);
                mapDelegate.c(mapDelegate.m);
                mapDelegate.q.k();
                return;
            }
            default:
                super.b(i);
                return;
        }
    }

    @Override // androidx.datastore.preferences.protobuf.i
    public void d() {
        switch (this.variant) {
            case 0:
                super.d();
                return;
            default:
                ((n0_2) this.b).f();
                return;
        }
    }

    @Override // androidx.datastore.preferences.protobuf.i
    public void i() {
        switch (this.variant) {
            case 1: {
                n0_2 mapDelegate = (n0_2) this.b;
                c(mapDelegate.k);
                mapDelegate.c(mapDelegate.k);
                mapDelegate.q.k();
                return;
            }
            default:
                super.i();
                return;
        }
    }

    @Override // androidx.datastore.preferences.protobuf.i
    public final void k() {
        switch (this.variant) {
            case 0: {
                n0_2 mapDelegate = (n0_2) this.b;
                // Same order with field g, except that f() is called before q.k().
                c(mapDelegate.g);
                mapDelegate.c(mapDelegate.g);
                mapDelegate.f();
                mapDelegate.q.k();
                return;
            }
            default: {
                n0_2 mapDelegate = (n0_2) this.b;
                // Variant 1 resets the completion code to 0 and calls f() without passing any
                // field to c.
                mapDelegate.setCompleteCode(0);
                mapDelegate.f();
                return;
            }
        }
    }

    public ViewHolder(int i, n0_2 mapDelegate) {
        super(i, mapDelegate);
        this.variant = 1;
    }
}
