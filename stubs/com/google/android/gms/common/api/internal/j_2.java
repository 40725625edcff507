/* Stand-in for Play services' RemoteCall (internal name, not served as such): the call made on a connected client,
   completing the given task source. */
package com.google.android.gms.common.api.internal;

import gmsclient.ApiClient;

public interface j_2 {
    void k(ApiClient client, Object result);
}
