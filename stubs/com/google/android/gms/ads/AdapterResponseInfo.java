/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): called members only. */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;

    public AdapterResponseInfo(String adapterClassName, String adSourceName) {
        this.adapterClassName = adapterClassName;
        this.adSourceName = adSourceName;
    }

    public String getAdapterClassName() { return adapterClassName; }

    public String getAdSourceName() { return adSourceName; }
}
