package app.ui.extensions;

import android.view.View;

import g.s_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final g.x.b.l_2<? super View, s_2> callback;

    public LayoutChangeListener(g.x.b.l_2<? super View, s_2> callback) {
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        g.x.b.l_2<? super View, s_2> function1 = this.callback;
        g.x.c.i.d(view, "view");
        function1.x(view);
    }
}
