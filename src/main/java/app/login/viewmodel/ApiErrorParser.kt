package app.login.viewmodel

import com.google.gson.Gson

/**
 * Parses this error body (JSON) into [T] with Gson. Malformed JSON throws; an empty body gives null.
 */
inline fun <reified T> String.getApiError(): T = Gson().fromJson(this, T::class.java)
