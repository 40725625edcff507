package app.work;

/** Signal store of a SCAR adapter, of the given kind. */
public class FileInfoBinding {
    /**
     * Final, so a binding's kind never changes.
     */
    public final int kind;

    public FileInfoBinding(int kind) {
        this.kind = kind;
    }
}
