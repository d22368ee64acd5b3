/*
 * Provides the left-swipe gesture for the agency list. A left swipe on an item row reports that
 * row's adapter position to onDelete. The add row cannot be swiped. While a card slides left, a
 * coloured rounded strip and a trash icon are drawn in the space that opens behind it.
 */
package app.ui.application.education

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getElevationHorizontalPadding
import app.ui.extensions.getElevationVerticalPadding
import com.sydatix.norlavo.R

class SwipeDeleteCallback (private val onDelete: ((Int) -> Unit)?, private val context: Context)
    : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // ItemTouchHelper calls this from its decoration drawing, before the children are drawn,
        // so the strip and icon painted next sit behind the moving card.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val icon = context.getDrawable(R.drawable.ic_me_application_trash)!!
        val card = viewHolder.itemView as CardView
        val gradient = GradientDrawable().apply {
            val color = ContextCompat.getColor(context, R.color.me_vacancy_selected_indicator)
            // Giving both gradient stops the same colour makes the strip a solid fill with the
            // card's corner radius.
            colors = intArrayOf(color, color)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
            cornerRadius = card.radius
        }

        val radius = card.radius.toInt()
        // The icon is centred vertically and inset from the card's right edge by the same gap. For
        // example, a 120 px card with a 48 px icon gives a gap of 36 px, so the icon's right edge
        // sits 36 px inside the card.
        val margin = (card.height - icon.intrinsicHeight) / 2
        val top = card.top + (card.height - icon.intrinsicHeight) / 2
        val bottom = top + icon.intrinsicHeight
        if (dX < 0) {
            icon.setBounds((card.right) - margin - icon.intrinsicWidth, top, (card.right) - margin, bottom)

            // The strip starts two corner radii inside the card's moved edge, so it fills in under
            // the rounded corners. With dX = -200 and a radius of 8, the strip begins 216 px left
            // of the card's right edge.
            val left = card.right + dX.toInt() - radius * 2
            val stripTop = card.top + card.getElevationVerticalPadding()
            val right = card.right + card.getElevationHorizontalPadding() - radius
            val stripBottom = card.bottom - card.getElevationVerticalPadding()
            gradient.setBounds(left, stripTop, right, stripBottom)
        } else {
            // With no leftward offset the strip gets empty bounds and nothing of it is visible.
            gradient.setBounds(0, 0, 0, 0)
        }
        gradient.draw(c)
        icon.draw(c)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 for the add row disables both swipe and drag there. Every other row can be
        // swiped only to the left.
        return if (viewHolder is NorlavoListAdapter.AddNorlavoViewHolder) {
            0;
        } else {
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // No drag directions are enabled, so rows are never moved and this always refuses.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read at swipe time, before any row is removed, and is the index the
        // fragment uses into adapter.items.
        val position = viewHolder.adapterPosition
        onDelete?.invoke(position)
    }

}
