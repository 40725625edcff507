/*
 * Binds a b_2.a_2 listener, an int and a kind code; invoke casts its argument to b_2 and forwards
 * all three to a_2.n, T, x or a0 for kinds 0 to 3, or to a_2.Y for any other kind.
 */
package com.applovin.exoplayer2.a;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int a;
    public final b_2.a_2 b;
    public final int c;

    public q_2(b_2.a_2 listener, int count, int kind) {
        this.a = kind;
        this.b = listener;
        this.c = count;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        b_2.a_2 listener = this.b;
        int count = this.c;
        b_2 event = (b_2) obj;
        switch (kind) {
            case 0:
                a_2.n(listener, count, event);
                return;
            case 1:
                a_2.T(listener, count, event);
                return;
            case 2:
                a_2.x(listener, count, event);
                return;
            case 3:
                a_2.a0(listener, count, event);
                return;
            default:
                a_2.Y(listener, count, event);
                return;
        }
    }
}
