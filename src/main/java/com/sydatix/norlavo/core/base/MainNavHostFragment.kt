/*
 * Nav host fragment that takes its FragmentFactory from the global Koin context, so fragments in
 * the graph are built through Koin. The factory is set before super.onCreate, which may restore
 * and create child fragments.
 */
package com.sydatix.norlavo.core.base

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.get

open class MainNavHostFragment : NavHostFragment(), KoinComponent {

    override fun getKoin(): Koin = KoinContextHandler.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = get()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
