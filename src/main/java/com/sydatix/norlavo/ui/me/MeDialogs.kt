package com.sydatix.norlavo.ui.me

import android.content.Context
import app.filter.dropdown.ModalDialog

/**
 * The profile screen's confirm dialog: ModalDialog.show with an OK action.
 */
fun ModalDialog.Companion.showWithAnimation(
    context: Context,
    message: String,
    actionButtonText: String,
    okClickListener: (() -> Unit)? = null,
    cancelClickListener: (() -> Unit)? = null
) = show(context, message, actionButtonText, okClickListener, cancelClickListener)

/**
 * The position name of the loaded norlavo (MeViewModel.errorEvent, posted by
 * InitNorlavoFieldsCoroutine2). MeViewModel's own applicationRatio is its private completeness
 * ratio, so this name lives here.
 */
val app.ui.me.MeViewModel.applicationRatio: app.ui.common.SingleEventLiveData<String> get() = errorEvent
