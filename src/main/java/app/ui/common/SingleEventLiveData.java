/*
 * LiveData that hands out each set or posted value once, for one-shot events. setValue and
 * postValue raise a shared pending flag. Each wrapped observer clears that flag atomically before
 * passing the value on.
 */
package app.ui.common;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

// Hands each newly set value to observers only once.
public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // compareAndSet lets only the first observer that sees a change forward it; any
                // other observers get nothing. An observer that subscribes after delivery does not
                // get the last value replayed.
                if (SingleEventLiveData.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        this.pending.set(true);
        super.setValue(t);
    }

    @Override
    public void postValue(T t) {
        this.pending.set(true);
        super.postValue(t);
    }
}
