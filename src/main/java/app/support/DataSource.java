/*
 * Declares an open and close pair; only close may throw IOException.
 */
package app.support;

import java.io.IOException;

public interface DataSource {
    void close() throws IOException;

    void open();
}
