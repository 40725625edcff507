// Stand-in for com.appsflyer:purchase-connector (Store), which no registry here serves.
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
