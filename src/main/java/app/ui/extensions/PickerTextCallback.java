package app.ui.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickerTextCallback extends Lambda implements Function1 {
    public final OpenPickerAction this_openPicker;

    public PickerTextCallback(OpenPickerAction openPickerAction) {
        super(1);
        this.this_openPicker = openPickerAction;
    }

    @Override
    public Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "text");
        // The text is written before onPicked runs, so onPicked already sees the new text.
        this.this_openPicker.pickerView.setText(str);
        Function0 onPicked = this.this_openPicker.onPicked;
        if (onPicked != null) {
            onPicked.invoke();
        }
        return Unit.INSTANCE;
    }
}
