package app.ui.me

import androidx.fragment.app.Fragment
import g.a.a.a.u0.m.o1.c

/**
 * Used as the lazy initializer for profileViewModel in ApplicationFragment2.
 */
class ProfileViewModelFactory(private val fragment: Fragment): Function0<MeViewModel> {
    override fun invoke(): MeViewModel {
        return c.y(fragment, MeViewModel::class, null, null)
    }
}
