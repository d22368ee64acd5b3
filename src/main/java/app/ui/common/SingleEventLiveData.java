package app.ui.common;

import java.util.concurrent.atomic.AtomicBoolean;

import m.o.l_2;
import m.o.q_2;
import m.o.r_2;

// Hands each newly set value to observers only once.
public final class SingleEventLiveData<T> extends q_2<T> {
    /**
     * Set by every new value and cleared by the first observer that takes it.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(l_2 owner, final r_2<? super T> observer) {
        g.x.c.i.e(owner, "owner");
        g.x.c.i.e(observer, "observer");
        super.e(owner, new r_2<T>() {
            @Override
            public final void a(T t) {
                // compareAndSet lets only one wrapped observer consume each value; other observers
                // and redeliveries are skipped.
                if (SingleEventLiveData.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void i(T t) {
        this.pending.set(true);
        super.i(t);
    }

    @Override
    public void j(T t) {
        this.pending.set(true);
        super.j(t);
    }
}
