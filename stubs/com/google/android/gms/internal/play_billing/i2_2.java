/* Stands in for Play Billing's internal immutable list (no published class of this name). */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.List;

public class i2_2 extends AbstractList<Object> {
    private final List<Object> items;

    public i2_2(List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
