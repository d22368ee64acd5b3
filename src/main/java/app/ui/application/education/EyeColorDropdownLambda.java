/*
 * Callback that receives the chosen item string and writes it into the eye colour dropdown of the
 * physical state fragment, then returns Unit. The view is looked up through the owner handler's
 * fragment on each call.
 */
package app.ui.application.education;

import android.widget.AutoCompleteTextView;

import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EyeColorDropdownLambda extends Lambda implements Function1 {
    public final ApplicationPhysicalStateFragment.EyeColorDropdownHandler owner;

    public EyeColorDropdownLambda(ApplicationPhysicalStateFragment.EyeColorDropdownHandler owner) {
        // Arity 1 matches invoke's single item argument.
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        String item = (String)obj;
        // A null item throws here, before the dropdown text is changed.
        Intrinsics.checkNotNullParameter(item, "position");
        ((AutoCompleteTextView)owner.fragment.findCachedView(R.id.me_application_physical_state_eye_color_dropdown)).setText(item);
        return Unit.INSTANCE;
    }
}
