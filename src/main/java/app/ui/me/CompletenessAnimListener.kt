package app.ui.me

import android.animation.ValueAnimator
import com.sydatix.norlavo.ui.me.MeFragment

/**
 * Writes the completeness animator's value into the fragment's percent label
 * (HairColorSelectedListener does the writing).
 */
class CompletenessAnimListener(fragment: MeFragment) :
    ValueAnimator.AnimatorUpdateListener by HairColorSelectedListener(MeFragment.CompletenessUpdater(fragment))
