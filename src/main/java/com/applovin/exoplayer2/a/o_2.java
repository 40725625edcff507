/*
 * Binds a b_2.a_2 listener, a c.e_2 value and a kind code, and on invoke forwards all three with
 * the argument cast to b_2 to a_2.H, S or t for kinds 0 to 2, or to a_2.j0 for any other kind.
 */
package com.applovin.exoplayer2.a;

public final class o_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int a;
    public final b_2.a_2 b;
    public final com.applovin.exoplayer2.c.e_2 c;

    public o_2(b_2.a_2 listener, int kind, com.applovin.exoplayer2.c.e_2 extra) {
        this.a = kind;
        this.b = listener;
        this.c = extra;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        b_2.a_2 listener = this.b;
        com.applovin.exoplayer2.c.e_2 extra = this.c;
        b_2 event = (b_2) obj;
        switch (kind) {
            case 0:
                a_2.H(listener, extra, event);
                return;
            case 1:
                a_2.S(listener, extra, event);
                return;
            case 2:
                a_2.t(listener, extra, event);
                return;
            default:
                a_2.j0(listener, extra, event);
                return;
        }
    }
}
