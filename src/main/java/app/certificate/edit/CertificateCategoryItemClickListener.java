/*
 * Reacts to a row being picked in the certificate category list and updates the edit screen to
 * match. If the picked row is the last entry of the categories array, the category and name input
 * layouts are shown and the name field is made editable and cleared. Any other row hides both
 * layouts. In both cases the picked category string is then passed to the fragment's view model
 * through fillExample. The fragment is reached through the handler in owner, and its views are
 * looked up with findViewCached on each access.
 */
package app.certificate.edit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydatix.norlavo.R;

import kotlin.collections.ArraysKt;
import app.ui.extensions.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CertificateCategoryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Handler whose fragment field gives access to the edit screen's views and view model.
     */
    public final CertificateEditFragment.CategoriesHandler owner;
    /**
     * Category labels, indexed by the same positions the list reports on a click.
     */
    public final String[] categories;

    public CertificateCategoryItemClickListener(CertificateEditFragment.CategoriesHandler handler, String[] categories) {
        super();
        owner = handler;
        this.categories = categories;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] categories = this.categories;
        Intrinsics.checkNotNullExpressionValue(categories, "it");
        // Only the last index opens the free-entry fields. For example, with four categories the
        // last index is 3: positions 0 to 2 hide the layouts and position 3 shows them.
        if (position != ArraysKt.getLastIndex(categories)) {
            TextInputLayout
                    layout = (TextInputLayout)owner.fragment.findViewCached(R.id.me_certificate_category_til);
            Intrinsics.checkNotNullExpressionValue(layout, "me_certificate_category_til");
            UiExtensionsKt.gone(layout);
            layout = (TextInputLayout)owner.fragment.findViewCached(R.id.me_certificate_name_til);
            Intrinsics.checkNotNullExpressionValue(layout, "me_certificate_name_til");
            UiExtensionsKt.gone(layout);
        } else {
            TextInputLayout
                    layout = (TextInputLayout)owner.fragment.findViewCached(R.id.me_certificate_category_til);
            Intrinsics.checkNotNullExpressionValue(layout, "me_certificate_category_til");
            UiExtensionsKt.visible(layout);
            layout = (TextInputLayout)owner.fragment.findViewCached(R.id.me_certificate_name_til);
            Intrinsics.checkNotNullExpressionValue(layout, "me_certificate_name_til");
            UiExtensionsKt.visible(layout);
            // Focus is turned back on before the text is cleared, so the user can type a name
            // right away.
            EditText nameEditText = (TextInputEditText)owner.fragment.findViewCached(R.id.me_certificate_name_et);
            Intrinsics.checkNotNullExpressionValue(nameEditText, "me_certificate_name_et");
            nameEditText.setFocusable(true);
            nameEditText = (TextInputEditText)owner.fragment.findViewCached(R.id.me_certificate_name_et);
            Intrinsics.checkNotNullExpressionValue(nameEditText, "me_certificate_name_et");
            nameEditText.setFocusableInTouchMode(true);
            ((TextInputEditText)owner.fragment.findViewCached(R.id.me_certificate_name_et)).setText("");
        }

        CertificateEditFragment fragment = owner.fragment;
        // This indexes categories with the list position, so the list must show the same entries
        // in the same order; a position past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        fragment.getViewModel().fillExample(this.categories[position]);
    }
}
