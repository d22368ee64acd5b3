/*
 * Builds an ObjectAnimator that fades a view's alpha from a start value to an end value, with an
 * optional duration, interpolator and lifecycle callbacks. The static method first uses a bit mask
 * to reset some arguments to their defaults. It then wraps any callbacks in one AnimationCallbacks
 * listener. The animator comes back unstarted, so the caller must start it or add it to a set.
 */
package app.ui.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlphaAnimations {
    public static final AlphaAnimations instance = new AlphaAnimations();

    // Bits of defaultsMask mark the optional arguments that fall back to their defaults.
    public static Animator createAlphaAnimator(AlphaAnimations alphaAnimations, View view, float startValue, float endValue, long duration, Interpolator interpolator, Function0 startCallback, Function0 endCallback, Function0 cancelCallback, int defaultsMask) {
        // Bits 8, 16, 32 and 64 reset the duration, interpolator, start callback and end callback.
        // For example, mask 40 (8 plus 32) drops the duration and start callback but keeps the
        // interpolator and end callback.
        if ((defaultsMask & 8) != 0) {
            duration = 0;
        }
        if ((defaultsMask & 16) != 0) {
            interpolator = null;
        }
        if ((defaultsMask & 32) != 0) {
            startCallback = null;
        }
        if ((defaultsMask & 64) != 0) {
            endCallback = null;
        }
        Intrinsics.checkNotNullParameter(view, "target");
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{startValue, endValue});
        Intrinsics.checkNotNullExpressionValue(alphaAnimator, "this");
        alphaAnimator.setInterpolator(interpolator);
        // A duration of 0 means no setDuration call is made, so the animator keeps its own default
        // length instead of running instantly.
        if (duration != 0) {
            alphaAnimator.setDuration(duration);
        }
        // A listener is attached only when a start, end or cancel callback exists.
        if (startCallback != null || endCallback != null || cancelCallback != null) {
            alphaAnimator.addListener(new AnimationCallbacks(endCallback, cancelCallback, startCallback));
        }
        Intrinsics.checkNotNullExpressionValue(alphaAnimator, "ObjectAnimator.ofFloat(t…)\n            )\n        }");
        return alphaAnimator;
    }
}
