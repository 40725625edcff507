/*
 * Holds a kind code, one object and a flag, and serves two roles depending on which method is
 * called. create() treats the object as TrackParams and builds an immutable list holding one
 * TrackSpec per position of the TrackSet, each with the matching entry of flags and the stored
 * flag. invoke() treats the same object as a b_2.a_2 listener and forwards the flag and the event
 * to one of four a_2 methods by kind.
 */
package com.applovin.exoplayer2.a;

import arrays.ArrayCapacity;
import collect.ImmutableArray;
import collect.ImmutableLists;
import collect.ListBuilder;
import collect.Ordering;
import selection.TrackConstants;
import selection.TrackFactory;
import selection.TrackParams;
import selection.TrackSpec;
import app.dispatch3.TrackSet;

import java.util.Arrays;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2, TrackFactory {
    public final int a;
    public final Object b;
    public final boolean c;

    public n_2(int kind, Object value, boolean flag) {
        this.a = kind;
        this.b = value;
        this.c = flag;
    }

    @Override
    public final ImmutableArray create(int index, TrackSet trackSet, int[] flags) {
        TrackParams trackParams = (TrackParams) this.b;
        boolean flag = this.c;
        Ordering order = TrackConstants.DEFAULT_ORDER;
        ListBuilder builder = ImmutableLists.BUILDER;
        com.twitter.sdk.android.core.models.d_2.j(4, "initialCapacity");
        Object[] items = new Object[4];
        int position = 0;
        int count = 0;
        // flags needs at least trackSet.length entries, or flags[position] throws
        // ArrayIndexOutOfBoundsException; an empty set skips the loop and yields a list built with
        // count 0.
        while (position < trackSet.length) {
            TrackSpec spec = new TrackSpec(index, trackSet, position, trackParams, flags[position], flag);
            int needed = count + 1;
            // The array starts with four slots; when a fifth spec arrives, needed is 5 and the
            // contents are copied into an array sized by ArrayCapacity.grow(4, 5).
            if (items.length < needed) {
                items = Arrays.copyOf(items, ArrayCapacity.grow(items.length, needed));
            } else if (0 != 0) {
                items = (Object[]) items.clone();
            }
            int next = count + 1;
            items[count] = spec;
            position++;
            count = next;
        }
        // count, not items.length, gives how many leading entries are filled, since the array can
        // hold spare slots.
        return ImmutableLists.create(count, items);
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        boolean flag = this.c;
        b_2.a_2 listener = (b_2.a_2) this.b;
        b_2 event = (b_2) obj;
        // Kinds 0 to 2 each pick a method; any other value goes to a_2.Z.
        switch (kind) {
            case 0:
                a_2.i(listener, flag, event);
                return;
            case 1:
                a_2.P(listener, flag, event);
                return;
            case 2:
                a_2.B(listener, flag, event);
                return;
            default:
                a_2.Z(listener, flag, event);
                return;
        }
    }
}
