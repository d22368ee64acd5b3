package app.ui.extensions;

import android.view.View;

import g.s_2;

public final class ForwardClickAction extends g.x.c.j_2 implements g.x.b.l_2 {
    public final g.x.b.l_2 callback;

    public ForwardClickAction(g.x.b.l_2 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object x(Object o) {
        View view = (View) o;
        g.x.c.i.e(view, "it");
        // Passes the same view straight on to callback; its result is discarded.
        this.callback.x(view);
        return s_2.a;
    }
}
