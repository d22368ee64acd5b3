package app.ui.extensions;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

// Starts the animated drawable again each time its animation ends.
public final class AnimatedDrawableCallback extends m.y.a.a.c {
    public final m.y.a.a.d drawable;
    public final ImageView imageView;

    public AnimatedDrawableCallback(ImageView imageView, m.y.a.a.d drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void a(Drawable endedDrawable) {
        // Posting delays the restart until after this end callback returns, running it on the
        // view's thread.
        this.imageView.post(new Runnable() {
            @Override
            public final void run() {
                AnimatedDrawableCallback.this.drawable.start();
            }
        });
    }
}
