/*
 * SearchView that connects its inner text field's editor action straight to the query listener,
 * bypassing the base class's own submit handling.
 */
package com.sydatix.norlavo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.sydatix.norlavo.R

class EmptySubmitSearchView(context: Context, attributeSet: AttributeSet?) :
    SearchView(context, attributeSet) {

    private var queryListener: OnQueryTextListener? = null

    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        queryListener = listener
        // submit on the keyboard action even when the query is empty
        (findViewById<SearchAutoComplete>(R.id.search_src_text))
            .setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
                listener?.onQueryTextSubmit(query.toString())
                // Returning true consumes the action even when no listener is set, so the keyboard
                // performs no default action.
                true
            })
    }
}
