/*
 * Three one-field holders, each passing the same edit fragment to a different dropdown listener
 * type.
 */
package app.ui.me

import com.sydatix.norlavo.ui.me.MeEditFragment

/**
 * Hand the profile edit screen to the position, fleet and English dropdown listeners, which read
 * it from the field `fragment`.
 */
class MeEditPositionOwner(@JvmField val fragment: MeEditFragment)

class MeEditFleetOwner(@JvmField val fragment: MeEditFragment)

class MeEditEnglishOwner(@JvmField val fragment: MeEditFragment)
