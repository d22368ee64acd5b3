/*
 * The event has no state, so its one shared instance can be posted any number of times.
 */
package app.ui.common;

public final class UnauthorizedEvent {
    /**
     * One shared instance; the class declares no other state.
     */
    public static final UnauthorizedEvent instance = new UnauthorizedEvent();
}
