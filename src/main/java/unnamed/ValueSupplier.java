package unnamed;

import g.a.a.a.u0.b.i0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda implements Function0<i0> {
    public final Object value;



    @Override
    public final i0 invoke() {
        // Both kinds return the stored value cast to i0; other kinds throw NullPointerException.
        switch (kind) {
            case 0:
                return (i0) value;
            case 1:
                return (i0) value;
            default:
                throw null;
        }
    }



    public final int kind;



    public ValueSupplier(int kind, Object jsonElement) {
        super(0);
        this.kind = kind;
        this.value = jsonElement;
    }

}
