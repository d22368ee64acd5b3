/*
 * A TabLayoutMediator strategy that sets only custom views; it does not set tab text or icons.
 */
package app.ui.extensions;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Gives each tab the custom view at its position, when a list is set.
public final class TabCustomViewConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List customViews;

    public TabCustomViewConfigurator(List customViews) {
        this.customViews = customViews;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        if (this.customViews != null) {
            // The list needs an element for every position the mediator configures, or get throws
            // IndexOutOfBoundsException; each element is cast to View.
            tab.setCustomView((View) this.customViews.get(position));
        }
    }
}
