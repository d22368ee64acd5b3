/*
 * Adapts up to three optional Kotlin no-argument functions to Animator.AnimatorListener, calling
 * each one when the animator starts, ends or is cancelled; repeat events are ignored.
 */
package app.ui.common;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationCallbacks implements Animator.AnimatorListener {
    public final Function0<Unit> cancelCallback;
    public final Function0<Unit> endCallback;
    public final Function0<Unit> startCallback;

    /**
     * The constructor takes end, cancel, start, which is not the order the fields are declared in;
     * AlphaAnimations passes them in this order. Any of them may be null, and that event then does
     * nothing.
     */
    public AnimationCallbacks(Function0<Unit> onEnd, Function0<Unit> onCancel, Function0<Unit> onStart) {
        this.endCallback = onEnd;
        this.cancelCallback = onCancel;
        this.startCallback = onStart;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.startCallback != null) {
            this.startCallback.invoke();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.endCallback != null) {
            this.endCallback.invoke();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (this.cancelCallback != null) {
            this.cancelCallback.invoke();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
