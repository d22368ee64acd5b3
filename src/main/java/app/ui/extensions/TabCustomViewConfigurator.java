package app.ui.extensions;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

// Gives each tab the custom view at its position, when a list is set.
public final class TabCustomViewConfigurator implements e.d.a.c.z.d.b {
    public final List customViews;

    public TabCustomViewConfigurator(List customViews) {
        this.customViews = customViews;
    }

    @Override
    public final void a(TabLayout.g_2 tab, int position) {
        g.x.c.i.e(tab, "tab");
        List list = this.customViews;
        // With a null list, the tab is left unchanged.
        if (list != null) {
            // The list needs an element at every tab position; a shorter list throws
            // IndexOutOfBoundsException.
            tab.e = (View) list.get(position);
            tab.b();
        }
    }
}
