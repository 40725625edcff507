/*
 * One-method contract for objects that can be released.
 */
package app.support;

public interface Releasable {
    void release();
}
