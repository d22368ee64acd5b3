/*
 * Shows a modal, untitled dialog with a message, a relabelled action button and a cancel button.
 * Each button runs its optional callback and then closes the dialog; the overload without
 * animationId passes null through.
 */
package app.filter.dropdown

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.sydatix.norlavo.R

class ModalDialog{
    companion object {
        fun show(context: Context, message: String, actionButtonText: String, okClickListener: (()->Unit)? = null, cancelClickListener: (()->Unit)? = null, animationId: Int?) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // With cancelling turned off, back presses and outside taps do nothing, so the two
            // buttons are the only way to close the dialog.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_fragment_modal)
            val title = dialog.findViewById<TextView>(R.id.modal_dialog_tv)
            val ok = dialog.findViewById<TextView>(R.id.modal_dialog_ok_tv)
            val cancel = dialog.findViewById<TextView>(R.id.modal_dialog_cancel_tv)

            title.text = message
            ok.text = actionButtonText

            // The callback runs before dismiss, so it still sees the dialog on screen.
            ok.setOnClickListener {
                okClickListener?.invoke()
                dialog.dismiss()
            }

            cancel.setOnClickListener {
                cancelClickListener?.invoke()
                dialog.dismiss()
            }
            dialog.show()
        }

        // The same dialog for callers that pass no animationId.
        fun show(context: Context, message: String, actionButtonText: String, okClickListener: (()->Unit)? = null, cancelClickListener: (()->Unit)? = null) =
            show(context, message, actionButtonText, okClickListener, cancelClickListener, null)
    }
}
