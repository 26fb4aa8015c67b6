// Stand-in for the obfuscated joda-time LocalDate (org.a.a.r): hands every call on to org.joda.time.LocalDate.
package org.a.a;

import org.joda.time.LocalDate;

public final class r {

    final LocalDate v;

    private r(LocalDate v) {
        this.v = v;
    }

    // now
    public static r a() {
        return new r(LocalDate.now());
    }

    // compareTo
    public int a(r o) {
        return v.compareTo(o.v);
    }

    // isAfter
    public boolean b(r o) {
        return v.isAfter(o.v);
    }

    // isBefore
    public boolean c(r o) {
        return v.isBefore(o.v);
    }

    // isEqual
    public boolean d(r o) {
        return v.isEqual(o.v);
    }

    // plusMonths
    public r b(int n) {
        return new r(v.plusMonths(n));
    }

    // plusWeeks
    public r c(int n) {
        return new r(v.plusWeeks(n));
    }

    // plusDays
    public r d(int n) {
        return new r(v.plusDays(n));
    }

    // minusWeeks
    public r e(int n) {
        return new r(v.minusWeeks(n));
    }

    // minusMonths
    public r g(int n) {
        return new r(v.minusMonths(n));
    }

    // withDayOfMonth
    public r h(int n) {
        return new r(v.withDayOfMonth(n));
    }

    // withDayOfWeek (1 = Monday)
    public r i(int n) {
        return new r(v.withDayOfWeek(n));
    }

    // getMonthOfYear
    public int f() {
        return v.getMonthOfYear();
    }

    // getDayOfMonth
    public int g() {
        return v.getDayOfMonth();
    }

    // day of month, shown as "N日"
    public int h() {
        return v.getDayOfMonth();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r && v.equals(((r) o).v);
    }

    @Override
    public int hashCode() {
        return v.hashCode();
    }

    // yyyy-MM-dd
    @Override
    public String toString() {
        return v.toString();
    }
}
