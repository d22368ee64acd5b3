/*
 * Copies each integer frame of a running animation into the completeness percent label, formatted
 * through a string resource. It keeps no state besides the updater that exposes the fragment.
 */
package app.ui.me

import android.animation.ValueAnimator
import android.widget.TextView
import com.sydatix.norlavo.R
import com.sydatix.norlavo.ui.me.MeFragment

class CompletenessAnimListener constructor(private val owner: MeFragment.CompletenessUpdater) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Int values, or the cast throws. Updates are skipped once the
     * fragment view or the percent label is gone.
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // A null animation makes the left side null, and the cast to Int then throws.
        val value: Int = animation?.animatedValue as Int
        val textView =
            owner.fragment.view?.findViewById<TextView>(R.id.me_completeness_percent_tv)
            if(textView!=null){
                textView.text = owner.fragment.getString(R.string.me_percent, value)
            }

    }
}
