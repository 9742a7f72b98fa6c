/*
 * Holds string settings and lazily fills derived fields from them. a(), b() and c() fill h, g and
 * i from a, b and e through b6_2.n. d() splits b6_2.n of d on ";" into j. Each derived field is
 * computed only while it is empty, so a value once set is returned unchanged.
 */
package com.amap.api.col._3sl;

import android.text.TextUtils;

public final class a6_2 {

    public String a;
    public String b;
    public int c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String[] j;

    public final String a() {
        String key = this.a;
        if (TextUtils.isEmpty(this.h) && !TextUtils.isEmpty(key)) {
            this.h = b6_2.n(key);
        }
        return this.h;
    }

    public final String b() {
        String secret = this.b;
        if (TextUtils.isEmpty(this.g) && !TextUtils.isEmpty(secret)) {
            this.g = b6_2.n(secret);
        }
        return this.g;
    }

    public final String c() {
        String scheme = this.e;
        if (TextUtils.isEmpty(this.i) && !TextUtils.isEmpty(scheme)) {
            this.i = b6_2.n(scheme);
        }
        if (TextUtils.isEmpty(this.i)) {
            // When e is empty, or its derived value is empty, c() returns and stores "standard".
            this.i = "standard";
        }
        return this.i;
    }

    public final String[] d() {
        String modules = this.d;
        if ((this.j == null || this.j.length == 0) && !TextUtils.isEmpty(modules)) {
            String modulesStr = b6_2.n(modules);
            String[] module   = null;
            try {
                // If b6_2.n returns null, split throws; the error is printed and j becomes null.
                module = modulesStr.split(";");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.j = module;
        }

        // Returning a clone means callers cannot change the cached array.
        return this.j == null ? null : this.j.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (a6_2.class != obj.getClass()) {
            return false;
        }

        try {
            a6_2 bean = (a6_2) obj;
            // Equality compares the stored h, f and g as they are, without calling a() or b(). A
            // null h or f throws NullPointerException, which is caught and gives false.
            if (h.equals(bean.h) && f.equals(bean.f)
                    && g.equals(bean.g)) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        return false;
    }
}
