/*
 * Shows label and value pairs as rows built from the item_vacancy_info layout, one row per
 * InfoItem. Setting items does not refresh the list, so callers must call notifyDataSetChanged
 * afterwards. Every bind writes both texts and also sets the row's bottom margin, so spacing stays
 * right as holders are reused.
 */
package app.vacancy.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.dropdown.InfoItem
import app.ui.extensions.dpToPx
import com.sydatix.norlavo.R

class InfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any, yet every entry has to be an InfoItem, because the bind casts it.
     */
    var items: Array<Any> = emptyArray()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        InfoViewHolder(parent)

    override fun getItemCount(): Int = items.size

    /**
     * The id is simply the position, so it belongs to the row's slot and not to its content.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is InfoViewHolder) {
            val item = items[position] as InfoItem
            holder.titleView.text = item.title
            holder.infoView.text = item.info

            // Only the last row gets extra space below it
            if (holder.adapterPosition == items.lastIndex) {
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin = 16.dpToPx(holder.itemView.context)
                holder.itemView.layoutParams = params
            } else {
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin = 0
                holder.itemView.layoutParams = params
            }
        }
    }

    inner class InfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vacancy_info, parent, false)
    ) {

        val titleView: TextView = itemView.findViewById(R.id.item_vacancy_title_tv)
        val infoView: TextView = itemView.findViewById(R.id.item_vacancy_info_tv)
    }
}
