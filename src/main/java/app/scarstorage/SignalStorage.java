package app.scarstorage;

import androidx.emoji2.text.s_2;

/** Signal store of a SCAR adapter scoped to one game id; source holds the marker value. */
public class SignalStorage {
    /**
     * Null until assigned; holds the marker value the store reads.
     */
    public s_2 source;
}
