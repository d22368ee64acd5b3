/*
 * Lists an array of strings as cards sharing one icon, followed by one trailing row with the add
 * text. The item count is always one more than the array size, and the last position is the add
 * row. Margins for the add row are taken from the elevation padding of the first content card
 * bound, so they only apply once a content row has been shown. Clicks go to listeners built around
 * each holder, which reach this adapter through listAdapter. The onItemClick and onAddClick
 * callbacks are held here for those listeners.
 */
package app.ui.application.education

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getElevationHorizontalPadding
import app.ui.extensions.getElevationVerticalPadding
import com.sydatix.norlavo.R

class NorlavoListAdapter(
    private val itemIconRes: Int,
    private val addBtnText: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new array does not notify the RecyclerView; the caller must.
     */
    var items: Array<String> = emptyArray()
    var onItemClick: ((adapterPosition: Int) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null

    /**
     * Both stay null until a content card is bound, and are then kept for the adapter's lifetime.
     */
    private var horizontalMargin: Int? = null
    private var verticalMargin: Int? = null

    /**
     * With three items, positions 0 to 2 are content and position 3 is the add row. With an empty
     * array, only the add row shows, at position 0.
     */
    override fun getItemViewType(position: Int) = if (position == items.size) ADD_VIEW_TYPE else CONTENT_VIEW_TYPE

    override fun getItemCount() = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == ADD_VIEW_TYPE) {
            AddNorlavoViewHolder(parent)
        } else {
            NorlavoViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NorlavoViewHolder) {
            // The view type guarantees that position is less than items.size here.
            val item = items[position]
            with(holder) {
                // Measured once on the first card bound; later cards are assumed to have the same
                // elevation padding.
                if (horizontalMargin == null) {
                    horizontalMargin = (itemView as CardView).getElevationHorizontalPadding()
                    verticalMargin = (itemView as CardView).getElevationVerticalPadding()
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, itemIconRes))
                nameView.text = item
                // A new listener is set on each bind, so a recycled holder never keeps the
                // previous row's listener.
                editButton.setOnClickListener(EditItemClickListener(this))
            }
        } else if (holder is AddNorlavoViewHolder) {
            with(holder) {
                // If the add row is bound before any content card, such as with an empty list, its
                // layout params are left as inflated.
                if (verticalMargin != null && horizontalMargin != null) {
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                        val itemMargin = itemView.context.resources.getDimension(R.dimen.me_application_vessel_item_margin).toInt()
                        // For example, a horizontal padding of 4 and an item margin of 16 give
                        // side margins of 20, while top and bottom use the vertical padding alone.
                        it.setMargins(horizontalMargin!! + itemMargin, verticalMargin!!, horizontalMargin!! + itemMargin, verticalMargin!!)
                    }
                    addContainer.layoutParams = params
                }
                addText.text = addBtnText
                addContainer.setOnClickListener(AddItemClickListener(this))
            }
        }
    }

    inner class NorlavoViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_me_application_norlavo_list, parent, false)
        ) {
        val imageView: ImageView = itemView.findViewById(R.id.me_application_norlavo_list_item_iv)
        val nameView: TextView = itemView.findViewById(R.id.me_application_norlavo_list_name_tv)
        val editButton: ImageView = itemView.findViewById(R.id.me_application_norlavo_list_edit_iv)
        /** The adapter this row belongs to, for the Java click listeners. */
        val listAdapter: NorlavoListAdapter get() = this@NorlavoListAdapter
    }

    inner class AddNorlavoViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_me_application_add_norlavo_list, parent, false)
        ) {
        val addText: TextView = itemView.findViewById(R.id.ic_me_application_add_norlavo_list_tv)
        val addContainer: ConstraintLayout = itemView.findViewById(R.id.me_application_vessel_add_consl)
        /** The adapter this row belongs to, for the Java click listeners. */
        val listAdapter: NorlavoListAdapter get() = this@NorlavoListAdapter
    }

    fun removeItem(position: Int) {
        // Rebuilds the array without that index. For example, ["a","b","c"] with position 1
        // becomes ["a","c"]. A position outside the array throws before the adapter is notified.
        items = items.toMutableList().also { it.removeAt(position) }.toTypedArray()
        // Notifying only the removed position lets the later rows, including the add row, move up.
        notifyItemRangeRemoved(position, 1)
    }

    /**
     * Runs the confirmed delete. The row itself goes when the delete's result reports its
     * position (removeItem(position)).
     */
    fun removeItem(confirmDeleteAction: () -> Boolean) {
        confirmDeleteAction()
    }

    companion object {
        const val CONTENT_VIEW_TYPE = 0
        const val ADD_VIEW_TYPE = 1
    }

}

// The pages set the rows by the setter's JVM name, which Kotlin code cannot call on the property.
fun NorlavoListAdapter.setItems(items: Array<String>) {
    // Same as assigning the property: it does not notify the adapter.
    this.items = items
}
