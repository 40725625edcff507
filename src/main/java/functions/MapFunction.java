package functions;

/**
 * Maps one value to another.
 */
public interface MapFunction {
    /**
     * Untyped in and out, so implementations cast the input themselves.
     */
    Object apply(Object input);
}
