/*
 * Holds several numeric fields and a byte array n, with setters for h, n and k and getters for h,
 * e, k, n and m. The short h is used as a set of bits: e() tests one of them, and toString prints
 * h in hex alongside labelled values of the other fields.
 */
package com.tencent.android.tpush.service.channel.b;

public abstract class i_2 extends f_2 {
    protected short d;
    protected int e;
    protected long f;
    protected long g;
    protected short h;
    protected short i;
    protected short k;
    protected short l;
    protected short m;
    /**
     * Starts as an empty array, so i() returns a non-null array unless a(byte[]) has stored null.
     */
    protected byte[] n = new byte[0];

    public i_2() {
    }

    public void a(short newFlags) {
        this.h = newFlags;
    }

    public void a(byte[] data2) {
        this.n = data2;
    }

    public void b(short newSeq) {
        this.k = newSeq;
    }

    public boolean e() {
        // 128 is bit 7 (0x80), so h = 0x81 gives true and h = 0x7F gives false.
        if ((this.h & 128) != 0) {
            return true;
        }
        return false;
    }

    public short f() {
        return this.h;
    }

    public int g() {
        return this.e;
    }

    public short h() {
        return this.k;
    }

    public byte[] i() {
        return this.n;
    }

    public short j() {
        return this.m;
    }

    @Override
    public String toString() {
        // The labels map p to k, v to l, the first r to g, s to e, c to h in hex, the second r to
        // m and l to f. For example, an h of 130 prints as c:82.
        return new StringBuffer(getClass().getSimpleName()).append("(p:").append(this.k).append("|v:").append(this.l).append("|r:").append(this.g).append("|s:").append(this.e).append("|c:").append(Integer.toHexString(this.h)).append("|r:").append(this.m).append("|l:").append(this.f).append(")").toString();
    }
}
