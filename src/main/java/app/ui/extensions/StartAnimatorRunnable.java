/*
 * Starts an AnimatorSet and then shows a target view through UiExtensionsKt.visible, both in a
 * single run call.
 */
package app.ui.extensions;

import android.animation.AnimatorSet;
import android.view.View;

public final class StartAnimatorRunnable implements Runnable {
    public final AnimatorSet animatorSet;
    public final View targetView;

    public StartAnimatorRunnable(AnimatorSet animatorSet, View targetView) {
        this.animatorSet = animatorSet;
        this.targetView = targetView;
    }

    @Override
    public final void run() {
        this.animatorSet.start();
        UiExtensionsKt.visible(this.targetView);
    }
}
