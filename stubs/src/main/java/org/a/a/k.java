// Stand-in for the obfuscated joda-time Days (org.a.a.k): hands every call on to org.joda.time.Days.
package org.a.a;

import org.joda.time.Days;

public final class k {

    private final Days v;

    private k(Days v) {
        this.v = v;
    }

    // daysBetween
    public static k a(r start, r end) {
        return new k(Days.daysBetween(start.v, end.v));
    }

    // dividedBy
    public k b(int divisor) {
        return new k(v.dividedBy(divisor));
    }

    // getDays
    public int c() {
        return v.getDays();
    }
}
