/*
 * Binds a b_2.a_2 listener and a kind code; invoke casts its argument to b_2 and forwards both to
 * one of seven static a_2 methods chosen by the kind.
 */
package com.applovin.exoplayer2.a;

public final class m_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int a;
    public final b_2.a_2 b;

    public m_2(b_2.a_2 listener, int kind) {
        this.a = kind;
        this.b = listener;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        b_2.a_2 listener = this.b;
        b_2 event = (b_2) obj;
        // Kinds 0 through 5 each have their own target; 6 and every other value, including
        // negatives, fall through to a_2.J.
        switch (kind) {
            case 0:
                a_2.c0(listener, event);
                return;
            case 1:
                a_2.h(listener, event);
                return;
            case 2:
                a_2.r(listener, event);
                return;
            case 3:
                a_2.q(listener, event);
                return;
            case 4:
                a_2.Q(listener, event);
                return;
            case 5:
                a_2.m(listener, event);
                return;
            default:
                a_2.J(listener, event);
                return;
        }
    }
}
