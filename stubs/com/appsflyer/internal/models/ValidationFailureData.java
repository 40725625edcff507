// Stand-in for com.appsflyer:purchase-connector (ValidationFailureData), which no registry here serves.
package com.appsflyer.internal.models;

public final class ValidationFailureData {
    public final int status;
    public final String description;

    public ValidationFailureData(int status, String description) {
        this.status = status;
        this.description = description;
    }
}
