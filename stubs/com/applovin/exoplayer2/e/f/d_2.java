/*
 * Stand-in for the MP3 extractor helper of the player bundled with the old AppLovin SDK (not served; the served
 * AppLovin SDK no longer carries com.applovin.exoplayer2): b is the ID3 frame filter, which keeps only the
 * frames MP3 reading uses (COMM, whose iTunSMPB comment carries the gapless info, and MLLT, the seek table).
 */
package com.applovin.exoplayer2.e.f;

public final class d_2 {
    private d_2() {}

    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        boolean comment = id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2);
        boolean seekTable = id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2);
        return comment || seekTable;
    }
}
