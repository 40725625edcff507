// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an opener of URL streams.
package com.ironsource;

import java.io.IOException;
import java.io.InputStream;

public interface h2_2 {
    InputStream a(String url) throws IOException;
}
