/*
 * Pairs a request id with its status string; both must be non-null and neither can change after
 * construction.
 */
package app.ui.common;

import kotlin.jvm.internal.Intrinsics;

public final class RequestStatus {
    public final String requestId;
    public final String requestStatus;

    public RequestStatus(String id, String status) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        this.requestId = id;
        this.requestStatus = status;
    }
}
