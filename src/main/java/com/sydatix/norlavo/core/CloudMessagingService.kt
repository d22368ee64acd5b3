/*
 * Both callbacks are stateless. The message payload is never read, so every message of any kind
 * posts one event. The token handler fetches the login view model from Koin on each call instead
 * of holding it in a field.
 */
package com.sydatix.norlavo.core

import app.login.viewmodel.LoginViewModel
import app.ui.common.CloudMessageEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get

/**
 * Where Firebase delivers the app's push messages: each one is posted as a CloudMessageEvent, on
 * which the open vacancies or notifications screen reloads its notifications. A new device token
 * is stored and sent as after a login.
 */
class CloudMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        EventBus.getDefault().post(CloudMessageEvent())
    }

    override fun onNewToken(token: String) {
        get<LoginViewModel>().saveDeviceToken(token)
    }
}
