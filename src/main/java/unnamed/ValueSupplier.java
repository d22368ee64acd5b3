package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda<Object> implements Function0<Object> {
    public final Object value;



    @Override
    public final Object invoke() {
        // Both kinds return the stored value cast to Object; other kinds throw NullPointerException.
        switch (kind) {
            case 0:
                return value;
            case 1:
                return value;
            default:
                throw null;
        }
    }



    public final int kind;



    public ValueSupplier(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

}
