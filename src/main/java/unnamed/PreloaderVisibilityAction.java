/*
 * Gives the show and hide actions of a PreloaderView as one Function0 object that Kotlin code can
 * call as () -> Unit, with kind choosing which of the two to run. The view is held as Object and
 * cast only when the action runs.
 */
package unnamed;

import app.filter.dropdown.PreloaderView;
import app.ui.extensions.UiExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreloaderVisibilityAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Cast to PreloaderView on every call.
     */
    public final Object value;



    @Override
    public final Unit invoke() {
        // Function0<Unit> must return a value, and Unit.INSTANCE is the only one.
        Unit unit = Unit.INSTANCE;
        // Kind 0 shows the preloader and kind 1 hides it with gone; any other kind throws
        // NullPointerException.
        switch (kind) {
            case 0:
                UiExtensionsKt.visible((PreloaderView) value);
                break;
            case 1:
                UiExtensionsKt.gone((PreloaderView) value);
                break;
            default:
                throw null;
        }

        return unit;
    }



    public final int kind;



    public PreloaderVisibilityAction(int kind, Object preloader) {
        // Arity 0 is passed to Lambda to match Function0's missing parameters.
        super(0);
        this.kind = kind;
        this.value = preloader;
    }

}
