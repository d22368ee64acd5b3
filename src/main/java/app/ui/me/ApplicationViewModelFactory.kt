package app.ui.me

import androidx.fragment.app.Fragment
import app.ui.me.application.ApplicationViewModel
import g.a.a.a.u0.m.o1.c

/**
 * Used as the lazy initializer for applicationViewModel in ApplicationFragment2.
 */
class ApplicationViewModelFactory(private val fragment: Fragment): Function0<ApplicationViewModel> {
    override fun invoke(): ApplicationViewModel {
        return c.y(fragment, ApplicationViewModel::class, null, null)
    }
}
