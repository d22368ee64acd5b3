/*
 * Shows one list that mixes header rows and info rows. getItemViewType gives type 0 to String
 * items and 1 to anything else, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts the item back according to the holder's class. Items must therefore be
 * only Strings or InfoItem objects, or the cast fails. The caller replaces items and notifies the
 * adapter itself.
 */
package app.ui.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.dropdown.InfoItem
import app.ui.extensions.dpToPx
import com.sydatix.norlavo.R

class ApplicationInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the whole list in display order; assigning it does not redraw the list by itself.
     */
    var items: Array<Any> = arrayOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeaderViewHolder(
                parent
            )
        } else {
            InfoViewHolder(
                parent
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val info = items[position] as String
            holder.titleTv.text = info
        } else if (holder is InfoViewHolder) {
            val info = items[position] as InfoItem
            holder.title.text = info.title
            holder.info.text = info.info
            val lastIndex = items.lastIndex
            // Only the last row gets a 16 dp bottom margin, and every other row is reset to 0
            // because holders are recycled; with 5 items, only position 4 gets the margin.
            if (holder.adapterPosition == lastIndex)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin = dpToPx(16, holder.itemView.context)
            else
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin = 0
            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            holder.itemView.layoutParams = holder.itemView.layoutParams
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String) 0 else 1
    }

    class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_application_header, parent, false)) {
        val titleTv = itemView.findViewById<TextView>(R.id.item_application_header_title_tv)
    }

    inner class InfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_application_info, parent, false)) {
        val title = itemView.findViewById<TextView>(R.id.item_application_title_tv)
        val info = itemView.findViewById<TextView>(R.id.item_application_info_tv)
    }
}
