/*
 * Binds a b_2.a_2 listener, an int and a long, and forwards them with the b_2 argument to a_2.D
 * for kind 0 or to a_2.V otherwise. Which kind applies is decided only by which constructor was
 * used.
 */
package com.applovin.exoplayer2.a;

public final class t_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int a;
    public final b_2.a_2 b;
    public final int c;
    public final long d;

    /**
     * The constructors differ only in parameter order: (listener, int, long) sets kind 1 and
     * reaches a_2.V.
     */
    public t_2(b_2.a_2 listener, int index, long position) {
        this.a = 1;
        this.b = listener;
        this.c = index;
        this.d = position;
    }

    /**
     * (listener, long, int) sets kind 0 and reaches a_2.D; both store the same values in the same
     * fields.
     */
    public t_2(b_2.a_2 listener, long position, int index) {
        this.a = 0;
        this.b = listener;
        this.d = position;
        this.c = index;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        int index = this.c;
        b_2.a_2 listener = this.b;
        long position = this.d;
        b_2 event = (b_2) obj;
        switch (kind) {
            case 0:
                a_2.D(listener, index, position, event);
                return;
            default:
                a_2.V(listener, index, position, event);
                return;
        }
    }
}
