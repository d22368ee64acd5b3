/*
 * Provides a full-size overlay that fades a preloader layout in and out. Setting visible drives
 * two paired alpha animators built in init: fadeIn makes the view visible when it starts, and
 * fadeOut hides it with gone() only when it ends. Each call cancels the opposite animator before
 * starting its own, so the two never run together.
 */
package app.filter.dropdown

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.common.AlphaAnimations
import app.ui.extensions.AppUtils
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.sydatix.norlavo.R

/**
 * The layout is inflated into this FrameLayout. By default it is preloader_layout; the secondary
 * constructor lets a caller pick another layout.
 */
class PreloaderView(context: Context, attrs: AttributeSet?, defStyle: Int = 0,
                    layoutRes: Int = R.layout.preloader_layout) : FrameLayout(context, null, defStyle) {
    /**
     * A preloader with the given layout (CertificateEditFragment's bottom-sheet preloader); with
     * none, the default one (code-built overlays: BaseActivity, MeApplicationFragment).
     */
    constructor(context: Context, layoutResource: Int = R.layout.preloader_layout) : this(context, null, 0, layoutResource)

    /**
     * The initial false only sets the backing field, so construction triggers no animation; only
     * later assignments fade the view.
     */
    var visible: Boolean = false
        set(value) {
            field = value
            if (value) {
                fadeOut.cancel()
                fadeIn.start()
            } else {
                fadeIn.cancel()
                fadeOut.start()
            }
        }
    /**
     * Both animators are assigned in init and target this view's own alpha.
     */
    private val fadeIn: Animator
    private val fadeOut: Animator

    // The Kotlin form of the Java factory (instance, view, from, to, duration, interpolator,
    // onStart, onEnd, onCancel, defaults mask); inside this class it is found before the import.
    private object AlphaAnimations {
        fun createAlphaAnimator(
            view: View, startValue: Float, endValue: Float, duration: Long, interpolator: Interpolator,
            onStartListener: (() -> Unit)? = null, onEndListener: (() -> Unit)? = null
        ): Animator = app.ui.common.AlphaAnimations.createAlphaAnimator(
            app.ui.common.AlphaAnimations.instance, view, startValue, endValue, duration, interpolator,
            onStartListener, onEndListener, null, 0
        )
    }

    /**
     * The view starts gone at alpha 0, so the first fade-in rises from fully transparent.
     * translationZ 100 lifts the overlay above sibling views.
     */
    init {
        gone()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutRes, this, true)
        alpha = 0f
        translationZ = 100f

        fadeIn = AlphaAnimations.createAlphaAnimator(this, 0f, 1f, 250, AccelerateInterpolator(), onStartListener = {
            visible()
        })

        // Both fades last 250 ms with an AccelerateInterpolator. Calling gone() only on end keeps
        // the view visible while its alpha falls to 0.
        fadeOut = AlphaAnimations.createAlphaAnimator(this, 1f, 0f, 250, AccelerateInterpolator(), onEndListener = {
            gone()
        })

        // The inflated layout must contain an ImageView with id anim, which receives the
        // avd_preloader drawable.
        val animationView = view.findViewById<ImageView>(R.id.anim)
        AppUtils.setDrawableResource(animationView, R.drawable.avd_preloader)
    }
}
