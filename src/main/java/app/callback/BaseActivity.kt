/*
 * Lays a full-size loading overlay over each screen's content and shows or hides it whenever
 * onResult reports progress; subclasses pass a layout id and finish setup in initViews, which runs
 * after the overlay exists.
 */
package app.callback

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.filter.dropdown.PreloaderView
import com.sydatix.norlavo.R

abstract class BaseActivity(val layoutResId: Int) : AppCompatActivity(), BooleanCallback {

    lateinit var loaderOverlay: PreloaderView
    var contentView: ViewGroup? = null

    override fun onResult(inProgress: Boolean) {
        loaderOverlay.visible = inProgress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies when the window and layout are created.
        setTheme(R.style.NoActionBar)
        super.onCreate(savedInstanceState)
        if (layoutResId != 0) {
            setContentView(layoutResId)
        }

        contentView = findViewById(android.R.id.content)

        loaderOverlay = PreloaderView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        contentView!!.addView(loaderOverlay)

        initViews()
    }

    abstract fun initViews()

}
