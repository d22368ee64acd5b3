/*
 * Receives the text chosen in the picker sheet and writes it into the owning OpenPickerAction's
 * field, then runs that action's optional onPicked hook. Because the text is set first, onPicked
 * already sees the new field value when it runs.
 */
package app.ui.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickerTextCallback extends Lambda implements Function1 {
    public final OpenPickerAction openPickerAction;

    public PickerTextCallback(OpenPickerAction openPickerAction) {
        super(1);
        this.openPickerAction = openPickerAction;
    }

    @Override
    public Object invoke(Object o) {
        String text = (String) o;
        Intrinsics.checkNotNullParameter(text, "text");
        this.openPickerAction.pickerView.setText(text);
        Function0 onPicked = this.openPickerAction.onPicked;
        if (onPicked != null) {
            onPicked.invoke();
        }
        return Unit.INSTANCE;
    }
}
