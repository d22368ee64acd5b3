/*
 * Checks that SingleEventLiveData hands each value to a single observer and, unlike plain
 * LiveData, does not replay a stored value to an observer added later. The owners are already
 * resumed and setting value runs on the main thread, so every delivery happens during the
 * assignment itself.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleEventLiveDataTest {

    private fun resumedOwner() = object : LifecycleOwner {
        // Starting in RESUMED makes each observer active at once, so values set afterwards reach
        // it without any lifecycle steps.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun anEventIsHandledOnceAndNotReplayedToALaterObserver() {
        val event = SingleEventLiveData<Int>()
        val first = mutableListOf<Int>()
        val later = mutableListOf<Int>()

        event.observe(resumedOwner()) { first += it }
        event.value = 7
        // Plain LiveData would give this observer 7 as soon as it is added; here it must get
        // nothing.
        event.observe(resumedOwner()) { later += it }
        event.value = 8

        assertEquals(listOf(7, 8), first)
        // later stays empty even for 8, so only the first observer receives the new value once it
        // has been handled.
        assertEquals(emptyList<Int>(), later)
    }
}
