package app.scarsignals;

import app.scarstorage.SignalStorage;

/** Reads the ad signals of a SCAR adapter scoped to one game id. */
public class ScopedSignalReader {
    /**
     * Null until assigned.
     */
    public SignalStorage storage;
}
