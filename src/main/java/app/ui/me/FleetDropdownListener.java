/*
 * One-argument callback for the fleet dropdown. It puts the picked item into the fleet field and
 * validates that text against the view model's fleet options, with the result shown through the
 * field's layout. It then copies the field's value into the view model's fleetText. The fragment
 * and view model come through $owner, and requireContext throws if the fragment is detached.
 */
package app.ui.me;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.sydatix.norlavo.R;

import app.ui.extensions.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FleetDropdownListener extends Lambda implements Function1 {
    public final MeEditFleetOwner $owner;

    public FleetDropdownListener(MeEditFleetOwner meEditFleetOwner) {
        super(1);
        this.$owner = meEditFleetOwner;
    }

    @Override
    public Object invoke(Object p1) {
        String item = (String) p1;
        ((AutoCompleteTextView) this.$owner.fragment.findCachedView(R.id.me_edit_fleet_dropdown)).setText(item);
        Context context = this.$owner.fragment.requireContext();
        Object value = this.$owner.fragment.vm.getFleetOptions().getValue();
        // Throws NullPointerException when fleetOptions holds null.
        Intrinsics.checkNotNull(value);
        String[] options = (String[]) value;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.$owner.fragment.findCachedView(R.id.me_edit_fleet_dropdown);
        String text = autoCompleteTextView.getText().toString();
        TextInputLayout textInputLayout = (TextInputLayout) this.$owner.fragment.findCachedView(R.id.me_edit_fleet_dropdown_layout);
        UiExtensionsKt.validateSelection(context, options, text, textInputLayout);
        MeEditViewModel viewModel = this.$owner.fragment.vm;
        AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) this.$owner.fragment.findCachedView(R.id.me_edit_fleet_dropdown);
        // The value saved comes from the field through getEditTextValue, after validation has
        // already run on the same text.
        viewModel.getFleetText().setValue(UiExtensionsKt.getEditTextValue(autoCompleteTextView2));
        return Unit.INSTANCE;
    }
}
