/*
 * Holds one shared java.util.logging Logger named okio.Okio, created when the class is first
 * loaded.
 */
package app.buffer;

import java.util.logging.Logger;

public abstract class OkioLog { //for logging operations
   public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
