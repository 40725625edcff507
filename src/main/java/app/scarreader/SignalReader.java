package app.scarreader;

import app.work.FileInfoBinding;

/** Reads the ad signals of a SCAR adapter from its store. */
public class SignalReader {
    /**
     * Null until assigned.
     */
    public FileInfoBinding storage;
}
