package provider;

import java.util.HashSet;
import java.util.Set;

import values.ValueHolder;

/**
 * Collects the values of holders: until {@link #items} exists, holders wait in {@link #pendingHolders}.
 */
public class Accumulator {
    /**
     * Null until created; holders added meanwhile wait in pendingHolders.
     */
    public Set<Object> items;
    public final Set<ValueHolder> pendingHolders = new HashSet<>();
}
