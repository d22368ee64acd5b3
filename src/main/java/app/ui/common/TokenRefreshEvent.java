/*
 * Value object that records whether a token refresh is running; its equality, hash and string form
 * all depend on that one flag alone.
 */
package app.ui.common;

public final class TokenRefreshEvent {
    public final boolean inProgress;

    public TokenRefreshEvent(boolean inProgress) {
        this.inProgress = inProgress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TokenRefreshEvent) && this.inProgress == ((TokenRefreshEvent) obj).inProgress;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, which matches equals comparing only inProgress.
        boolean inProgress = this.inProgress;
        if (inProgress) {
            return 1;
        }
        return inProgress ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TokenRefreshEvent(inProgress=");
        sb.append(this.inProgress);
        sb.append(")");
        return sb.toString();
    }
}
