package app.ui.extensions;

import g.s_2;

public final class PickerTextCallback extends g.x.c.j_2 implements g.x.b.l_2 {
    public final OpenPickerAction this_openPicker;

    public PickerTextCallback(OpenPickerAction openPickerAction) {
        super(1);
        this.this_openPicker = openPickerAction;
    }

    @Override
    public Object x(Object o) {
        String str = (String) o;
        g.x.c.i.e(str, "text");
        // The text is written before onPicked runs, so onPicked already sees the new text.
        this.this_openPicker.pickerView.setText(str);
        g.x.b.a onPicked = this.this_openPicker.onPicked;
        if (onPicked != null) {
            onPicked.f();
        }
        return s_2.a;
    }
}
