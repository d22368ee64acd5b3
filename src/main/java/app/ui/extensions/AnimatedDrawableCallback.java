/*
 * Keeps an animated vector drawable looping by starting it again from its own end callback.
 */
package app.ui.extensions;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

// Starts the animated drawable again each time its animation ends.
public final class AnimatedDrawableCallback extends Animatable2Compat.AnimationCallback {
    public final AnimatedVectorDrawableCompat drawable;
    public final ImageView imageView;

    public AnimatedDrawableCallback(ImageView imageView, AnimatedVectorDrawableCompat drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable endedDrawable) {
        // The restart is posted to the view's message queue rather than run inline, so start()
        // runs after the end notification has returned instead of inside it.
        this.imageView.post(new Runnable() {
            @Override
            public final void run() {
                AnimatedDrawableCallback.this.drawable.start();
            }
        });
    }
}
