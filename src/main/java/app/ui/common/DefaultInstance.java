package app.ui.common;

public final class DefaultInstance {
    /**
     * One shared instance; the class declares no other state.
     */
    public static final DefaultInstance instance = new DefaultInstance();
}
