/*
 * Binds a b_2.a_2 listener and a string; kind 0 forwards them with the b_2 argument to a_2.c, and
 * every other kind forwards them to a_2.F.
 */
package com.applovin.exoplayer2.a;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int a;
    public final b_2.a_2 b;
    public final String c;

    public r_2(b_2.a_2 listener, String text, int kind) {
        this.a = kind;
        this.b = listener;
        this.c = text;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        b_2.a_2 listener = this.b;
        String text = this.c;
        b_2 event = (b_2) obj;
        switch (kind) {
            case 0:
                a_2.c(listener, text, event);
                return;
            default:
                a_2.F(listener, text, event);
                return;
        }
    }
}
