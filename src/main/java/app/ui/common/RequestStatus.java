package app.ui.common;

public final class RequestStatus {
    public final String requestId;
    public final String requestStatus;

    /**
     * Both strings are stored as passed, with no format check.
     */
    public RequestStatus(String id, String status) {
        g.x.c.i.e(id, "id");
        g.x.c.i.e(status, "status");
        this.requestId = id;
        this.requestStatus = status;
    }
}
