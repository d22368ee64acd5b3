/*
 * Replaces the adapter's items with each new names array and redraws every row.
 */
package app.ui.application.education

import androidx.lifecycle.Observer

class VesselListObserver(
    private val adapter: NorlavoListAdapter
): Observer<Array<String>> {
    override fun onChanged(names: Array<String>) {
        adapter.setItems(names)
        adapter.notifyDataSetChanged()
    }
}
