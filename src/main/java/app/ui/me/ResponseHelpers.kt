package app.ui.me

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Parses a JSON error body, e.g. parseJson<ApiError>(errorBody).
 */
inline fun <reified T> parseJson(json: String): T = Gson().fromJson(json, T::class.java)

/**
 * Parses a JSON error body into the given response class.
 */
fun <T> parseErrorResponse(json: String, type: Class<T>): T = Gson().fromJson(json, type)

/**
 * The server's messages for one field, one per line.
 */
fun Array<String>.joinMessages(): String = joinToString("\n")

/**
 * A plain-text multipart value.
 */
fun String.toTextBody(): RequestBody = toRequestBody("text/plain".toMediaType())
