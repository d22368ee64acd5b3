package app.ui.common;

import android.animation.Animator;

import g.s_2;

/**
 * Forwards start, end and cancel events to optional callbacks; a null callback is skipped and
 * repeat events are ignored.
 */
public final class AnimationCallbacks implements Animator.AnimatorListener {
    public final g.x.b.a<s_2> cancelCallback;
    public final g.x.b.a<s_2> endCallback;
    public final g.x.b.a<s_2> startCallback;

    /**
     * Arguments come in end, cancel, start order, not in field order.
     */
    public AnimationCallbacks(g.x.b.a<s_2> onEnd, g.x.b.a<s_2> onCancel, g.x.b.a<s_2> onStart) {
        this.endCallback = onEnd;
        this.cancelCallback = onCancel;
        this.startCallback = onStart;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        g.x.b.a<s_2> callback = this.startCallback;
        if (callback != null) {
            callback.f();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        g.x.b.a<s_2> callback = this.endCallback;
        if (callback != null) {
            callback.f();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        g.x.b.a<s_2> callback = this.cancelCallback;
        if (callback != null) {
            callback.f();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
