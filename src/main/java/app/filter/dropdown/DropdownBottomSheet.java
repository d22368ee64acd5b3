/*
 * Shows a list of strings in a bottom sheet that opens fully expanded, and reports the string that
 * was tapped. The constructor fixes the title, the items and an optional height. onCreateDialog
 * builds the dialog, hides the keyboard and skips the collapsed state. onViewCreated then sizes
 * the content, sets the title, and either shows the empty-state text or wires up a
 * DropdownAdapter. That adapter's callback forwards the tapped string to onItemSelected and
 * dismisses the sheet. Views are found through a per-fragment id cache that onDestroyView empties.
 */
package app.filter.dropdown;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.UiExtensionsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

public final class DropdownBottomSheet extends BottomSheetDialogFragment {
    /**
     * Maps view ids to views that were already looked up. It is created lazily and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    public BottomSheetDialog dialog;
    /**
     * No constructor sets this, so the caller assigns it. While it is null, a tap only dismisses
     * the sheet.
     */
    public Function1<? super String, Unit> onItemSelected;
    /**
     * Passed to setMinHeight as pixels; null falls back to the display height minus the status
     * bar.
     */
    public final Integer maxHeight;
    /**
     * Null or empty shows the empty-state text instead of the list.
     */
    public final List<String> items;
    public final String title;

    /**
     * The one the system re-creates after a rotation or a process restore: no title, no items and
     * no listener, so it shows the empty-state text until it is closed and opened again.
     */
    public DropdownBottomSheet() {
        this("", null, null);
    }

    /**
     * The title must be non-null, while items and maxHeight may be null. The items list is stored
     * by reference and later handed to the adapter as is.
     */
    public DropdownBottomSheet(String title, List<String> items, Integer maxHeight) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.items = items;
        this.maxHeight = maxHeight;
    }

    /**
     * Returns the view with this id from the current root view, searching once and caching the
     * result. With no root view it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id is stored as null, so the next call sees null and searches again.
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from the destroyed hierarchy from being returned after
        // the view is re-created.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog created;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        UiExtensionsKt.hideKeyboard(activity);
        created = (BottomSheetDialog) super.onCreateDialog(bundle);
        this.dialog = created;
        // A null dialog throws UninitializedPropertyAccessException here rather than failing at a
        // later use.
        if (created == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        BottomSheetBehavior<FrameLayout> behavior = created.getBehavior();
        Intrinsics.checkNotNullExpressionValue(behavior, "dialog.behavior");
        // Skipping the collapsed state makes a downward drag from expanded go straight to hidden,
        // instead of stopping at the peek height.
        behavior.setSkipCollapsed(true);
        BottomSheetDialog current = this.dialog;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        BottomSheetBehavior<FrameLayout> behavior2 = current.getBehavior();
        Intrinsics.checkNotNullExpressionValue(behavior2, "dialog.behavior");
        behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetDialog result = this.dialog;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_vacancies_filter_dropdown, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…opdown, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        int minHeight;
        // With maxHeight 900, the content is at least 900 pixels tall. With null, a 2400-pixel
        // display and a 63-pixel status bar give 2400 - 63 = 2337.
        Integer height = this.maxHeight;
        if (height != null) {
            minHeight = height.intValue();
        } else {
            Resources system = Resources.getSystem();
            Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
            int screenHeight = system.getDisplayMetrics().heightPixels;
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            minHeight = screenHeight - UiExtensionsKt.getStatusBarHeight(activity);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.dropdown_list_cnsl);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "dropdown_list_cnsl");
        // This is a minimum, so a long list can still make the content taller.
        constraintLayout.setMinHeight(minHeight);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.vacancies_filter_dropdown_title_tv);
        Intrinsics.checkNotNullExpressionValue(titleView, "vacancies_filter_dropdown_title_tv");
        titleView.setText(this.title);
        List<String> list = this.items;
        // This branch returns before any adapter is set, so the RecyclerView is left without one.
        if (list == null || list.isEmpty()) {
            TextView emptyView = (TextView) _$_findCachedViewById(R.id.vacancies_filter_dropdown_empty_tv);
            Intrinsics.checkNotNullExpressionValue(emptyView, "vacancies_filter_dropdown_empty_tv");
            UiExtensionsKt.visible(emptyView);
            return;
        }
        TextView emptyView = (TextView) _$_findCachedViewById(R.id.vacancies_filter_dropdown_empty_tv);
        Intrinsics.checkNotNullExpressionValue(emptyView, "vacancies_filter_dropdown_empty_tv");
        UiExtensionsKt.gone(emptyView);
        final DropdownAdapter adapter = new DropdownAdapter();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.vacancies_filter_dropdown_rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vacancies_filter_dropdown_rv");
        recyclerView.setAdapter(adapter);
        List<String> list2 = this.items;
        Intrinsics.checkNotNullParameter(list2, "value");
        // The list replaces the adapter's empty default, and notifyDataSetChanged makes the rows
        // bind. The callback is assigned below, still within this call, so before any tap can
        // arrive.
        adapter.items = list2;
        adapter.notifyDataSetChanged();

        // Forwards the picked item to the listener and closes the sheet
        final class ItemSelectedCallback extends Lambda<Unit> implements Function1<String, Unit> {
            ItemSelectedCallback() {
                super(1);
            }

            @Override
            public Unit invoke(String string) {
                Intrinsics.checkNotNullParameter(string, "string");
                // The listener is read at tap time, so one assigned after the sheet was shown is
                // still used.
                Function1<? super String, Unit> callback = DropdownBottomSheet.this.onItemSelected;
                if (callback != null) {
                    callback.invoke(string);
                }
                // The sheet is dismissed whether or not a listener was set.
                DropdownBottomSheet.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        adapter.onItemSelected = new ItemSelectedCallback();
    }
}
