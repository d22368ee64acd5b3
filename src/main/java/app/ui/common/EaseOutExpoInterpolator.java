/*
 * Ease-out exponential curve that moves fast at first and slows toward the end; an input of
 * exactly 1 returns exactly 1.
 */
package app.ui.common;

import android.view.animation.Interpolator;

public final class EaseOutExpoInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (input == 1f) ? 1f : 1 - (float) Math.pow(2, -10.0 * input);
    }
}
