/*
 * Tests whether an adapter position holds a String item; out-of-range positions give false.
 */
package app.ui.me

class IsStringItemPredicate(private val adapter: ApplicationInfoAdapter): Function1<Int, Boolean> {

    override fun invoke(p: Int): Boolean {
        return  (p in adapter.items.indices && adapter.items[p] is String)
    }
}
