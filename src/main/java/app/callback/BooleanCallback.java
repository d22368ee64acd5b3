/*
 * Callback that hands one boolean outcome back to its caller.
 */
package app.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
