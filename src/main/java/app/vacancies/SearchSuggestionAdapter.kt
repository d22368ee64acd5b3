/*
 * Adapts a search-suggestions cursor to list rows: newView inflates a row and stores a ViewHolder
 * in its tag, and bindView reads that holder back and writes the row's SUGGEST_COLUMN_TEXT_1 text
 * into it. The adapter starts with no cursor, so rows appear only after changeCursor supplies one.
 */
package app.vacancies

import android.app.SearchManager
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import com.sydatix.norlavo.R

class SearchSuggestionAdapter(context: Context, cursor: Cursor?, flags: Int) :
    CursorAdapter(context, null, flags) {

    private class ViewHolder(view: View) {
        val titleView: TextView = view.findViewById(R.id.item_search_tv)
    }

    override fun bindView(view: View, context: Context?, cursor: Cursor) {
        // The cast relies on every bound view having come from newView, which sets this tag.
        val viewHolder = view.tag as ViewHolder
        viewHolder.titleView.text = cursor.getString(
            cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
        )
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return LayoutInflater
            .from(context)
            .inflate(R.layout.item_search, parent, false)
            .apply { this.tag = ViewHolder(this) }
    }

}
