/*
 * When invoked with the clicked view, opens a DropdownBottomSheet showing a title, the items and
 * an optional preselected index. It wires the selection back through PickerTextCallback, which
 * reads this object's pickerView and onPicked fields. Every invocation builds and shows a new
 * sheet.
 */
package app.ui.extensions;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.filter.dropdown.DropdownBottomSheet;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

// Opens the bottom-sheet picker; the picked text is written into the field.
public final class OpenPickerAction extends Lambda implements Function1 {
    public final FragmentManager fragmentManager;
    public final List items;
    public final Function0 onPicked;
    public final AutoCompleteTextView pickerView;
    public final Integer selectedIndex;
    public final String title;

    public OpenPickerAction(AutoCompleteTextView pickerView, String title, List items, Integer selectedIndex, Function0 onPicked, FragmentManager fragmentManager) {
        super(1);
        this.pickerView = pickerView;
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onPicked = onPicked;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        DropdownBottomSheet dropdownBottomSheet = new DropdownBottomSheet(this.title, this.items, this.selectedIndex);
        // The selection handler is assigned before show, so it is already in place when the sheet
        // can first report a choice.
        dropdownBottomSheet.onItemSelected = new PickerTextCallback(this);
        // The sheet is added to the given fragment manager under the tag bottomSheetPicker.
        dropdownBottomSheet.show(this.fragmentManager, "bottomSheetPicker");
        return Unit.INSTANCE;
    }
}
