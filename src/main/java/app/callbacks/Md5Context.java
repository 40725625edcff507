package app.callbacks;

/**
 * Holds the running state of an MD5 digest: four chaining words, a 64-byte block buffer, a count
 * and a ready flag, all set fresh by the constructor.
 */
public final class Md5Context {

    public long count;

    public final byte[] buffer;

    public final int[] state;

    public boolean ready;

    public Md5Context() {
        this.ready = true;
        this.state = new int[4];
        this.buffer = new byte[64];
        // standard MD5 initial chaining values
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        this.count = 0;
    }
}
