package app.ui.extensions;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.filter.dropdown.DropdownBottomSheet;

import g.s_2;

import java.util.List;

import m.l.b.q_2;

// Opens the bottom-sheet picker; the picked text is written into the field.
public final class OpenPickerAction extends g.x.c.j_2 implements g.x.b.l_2 {
    public final q_2 fragmentManager;
    public final List items;
    public final g.x.b.a onPicked;
    public final AutoCompleteTextView pickerView;
    public final Integer selectedIndex;
    public final String title;

    public OpenPickerAction(AutoCompleteTextView pickerView, String title, List items, Integer selectedIndex, g.x.b.a onPicked, q_2 fragmentManager) {
        super(1);
        this.pickerView = pickerView;
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onPicked = onPicked;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Object x(Object o) {
        // The argument is not otherwise used; the picked text always goes to pickerView.
        g.x.c.i.e((View) o, "it");
        // A fresh sheet is built on every call, from the stored title, items and preselected
        // index.
        DropdownBottomSheet dropdownBottomSheet = new DropdownBottomSheet(this.title, this.items, this.selectedIndex);
        // The sheet's selection is routed back through this action, so the picked text lands in
        // pickerView.
        dropdownBottomSheet.onItemSelected = new PickerTextCallback(this);
        dropdownBottomSheet.E0(this.fragmentManager, "bottomSheetPicker");
        return s_2.a;
    }
}
