package holders;

/**
 * One shared int.
 */
public final class IntHolder {
    /**
     * Static: one value per class loader, shared by every caller.
     */
    public static int value;

    private IntHolder() {
    }
}
