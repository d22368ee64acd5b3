/*
 * Spaces items evenly by giving each one half the spacing on every side and padding the
 * RecyclerView by the same half. Neighbours are then a full spacing apart, and so are edge items
 * from the border.
 */
package app.filter.dropdown;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HalfSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public HalfSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Integer division: spacing 15 gives 7, so the gaps come out as 14.
        int halfSpacing = this.spacing / 2;
        // Padding is applied only while the left padding differs, so later items skip setPadding.
        // With setClipToPadding(false), items scroll through the padded band.
        if (recyclerView.getPaddingLeft() != halfSpacing) {
            recyclerView.setPadding(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
            recyclerView.setClipToPadding(false);
        }
        rect.top = halfSpacing;
        rect.bottom = halfSpacing;
        rect.left = halfSpacing;
        rect.right = halfSpacing;
    }
}
