/*
 * Turns a left swipe on a certificate row into a delete request. ItemTouchHelper asks
 * getMovementFlags which rows may move, and only rows other than the add row get a leftward swipe.
 * While a row slides, onChildDraw paints a colored strip and a trash icon in the space it
 * uncovers. When the swipe completes, onSwiped hands the row's adapter position to the optional
 * onSwipe callback.
 */
package app.certificate.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sydatix.norlavo.R

class TrashSwipeCallback(private val onSwipe: ((Int) -> Unit)?, private val context: Context) :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Dragging is turned off, so no reorder ever happens and this is never expected to report a
     * move.
     */
    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Only the position is passed on; removing the row or the data is left to whoever supplied
     * onSwipe.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        onSwipe?.invoke(position)
    }

    /**
     * The add row returns 0, so it can never be swiped or dragged.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder is CertificateAdapter.AddCertificateHolder) 0
            else ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)


    /**
     * Runs on every frame of the swipe; super moves the row by dX first, then the strip and icon
     * are drawn in the gap.
     */
    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)


        val icon = context.getDrawable(R.drawable.ic_me_application_trash)!!
        val itemView = viewHolder.itemView as ConstraintLayout


        // Both gradient stops use the same color, so the strip is effectively a solid fill.
        val background = GradientDrawable().apply {
            colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.me_vacancy_selected_indicator),
                    ContextCompat.getColor(context, R.color.me_vacancy_selected_indicator)
            )
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
        }

        val iconMax = itemView.height
        // The icon sits as far from the row's right edge as from its top, e.g. a 120 px row with a
        // 48 px icon gives a 36 px margin and a top 36 px below the row's top.
        val iconMargin = (iconMax - icon.intrinsicHeight) / 2
        val iconTop = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
        val iconBottom = iconTop + icon.intrinsicHeight

        // dX is negative only while sliding left; at rest or in any other case the strip is given
        // empty bounds and draws nothing.
        if (dX < 0) {
            icon.setBounds(itemView.right - iconMargin - icon.intrinsicWidth, iconTop, itemView.right - iconMargin, iconBottom)
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        }
        else background.setBounds(0, 0, 0, 0)

        background.draw(canvas)
        icon.draw(canvas)
    }
}
