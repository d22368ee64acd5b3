/*
 * Callback that receives the chosen item string and writes it into the speciality dropdown of the
 * education fragment, then returns Unit. The view is looked up through the owner handler's
 * fragment on each call, so it reflects the current view.
 */
package app.ui.application.education;

import android.widget.AutoCompleteTextView;

import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EducationSpecialityDropdownLambda extends Lambda implements Function1 {
    public final ApplicationEducationFragment.SpecialityDropdownHandler owner;

    public EducationSpecialityDropdownLambda(ApplicationEducationFragment.SpecialityDropdownHandler $receiver) {
        // Arity 1 matches invoke's single item argument.
        super(1);
        owner = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        String item = (String)obj;
        // A null item throws here, before the dropdown is touched.
        Intrinsics.checkNotNullParameter(item, "position");
        ((AutoCompleteTextView)owner.fragment.findCachedView(R.id.me_application_education_speciality_dropdown)).setText(item);
        return Unit.INSTANCE;
    }
}
