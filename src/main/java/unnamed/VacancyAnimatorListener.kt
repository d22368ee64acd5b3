package unnamed

import android.animation.ValueAnimator
import android.widget.TextView
import com.sydatix.norlavo.R
import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment

// kind selects the animation driven by this listener: 0 updates the timer text, 1 and 3 resize the timer button, 2 slides the apply texts
class VacancyAnimatorListener(val kind: Int, val target: Any, val owner: Any) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Views are looked up through findViewCached on every frame, and a missing timer button
         * makes kinds 0, 1 and 3 do nothing for that frame.
         */
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            when (kind) {
                // Here target is the animator and owner the VacancyFragment; the other kinds
                // cast target to VacancyFragment.
                0 -> {
                    // The animated value must be an Int, so a value of 5 shows as "5" on the timer
                    // button.
                    val timer =
                        (owner as VacancyFragment)
                            .findViewCached(R.id.vacancy_apply_timer_btn) as TextView?
                    timer?.let { it.text = (animation!!.animatedValue as Int).toString() }
                    // This check runs after the text is set, so the frame that sees
                    // isAnimatingBack still updates the text before the listeners are detached
                    // from target.
                    if ((owner).isAnimatingBack) {
                        (target as ValueAnimator).removeAllListeners()
                        (target).removeAllUpdateListeners()
                    }
                }
                1 -> {
                    // The animated Int becomes the button width in pixels.
                    val value = animation!!.animatedValue as Int
                    val timerButton =
                        (target as VacancyFragment)
                            .findViewCached(R.id.vacancy_apply_timer_btn) as TextView?
                    timerButton?.let { timerButton.layoutParams?.let { it.width = value
                        // Reassigning layoutParams requests a relayout, which is what makes the
                        // new width show.
                        timerButton.layoutParams = it
                    }}
                }
                2 -> {
                    // Going through toString accepts either a Float or an Int value, so 12 becomes
                    // 12.0f.
                    val translationY = animation!!.animatedValue.toString().toFloat()
                    // The apply text moves up by the value while the time text rises from one
                    // apply-button height below. With a height of 48 and a value of 20, that gives
                    // -20 and 28.
                    if ((target as VacancyFragment).findViewCached(R.id.vacancy_apply_text_tv) as TextView? != null) {
                        (target.findViewCached(R.id.vacancy_apply_text_tv) as TextView).translationY =
                            -1 * translationY
                        (target.findViewCached(R.id.vacancy_time_text_tv) as TextView).translationY =
                            (target
                                .findViewCached(R.id.vacancy_apply_btn) as TextView).height - translationY
                    }
                }
                // This applies the same width update as kind 1.
                3 -> {
                    val value = animation!!.animatedValue as Int
                    val timerButton =
                        (target as VacancyFragment)
                            .findViewCached(R.id.vacancy_apply_timer_btn) as TextView?
                    timerButton?.let { timerButton.layoutParams?.let { it.width = value
                        timerButton.layoutParams = it
                    }}
                }
                else -> throw NullPointerException()
            }
        }

    }
