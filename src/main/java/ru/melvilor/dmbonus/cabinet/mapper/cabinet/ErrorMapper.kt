/*
 * Turns failures into snackbar messages. parseHttpError reads a Retrofit HttpException's error
 * body as JSON into HttpError. showError shows that error's reason, or a generic string resource
 * when there is none.
 */
package ru.melvilor.dmbonus.cabinet.mapper.cabinet

import com.google.gson.Gson
import javax.inject.Inject
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.error.HttpError
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ErrorMapper @Inject constructor(
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val gson: Gson
) {
    /**
     * Returns null for non-HTTP errors, for responses without an error body, and when Gson throws
     * while parsing the body.
     */
    fun parseHttpError(error: Throwable): HttpError? {
        if (error is HttpException) {
            val reader = error.response()?.errorBody()?.charStream()
            if (reader != null) {
                return try {
                    gson.fromJson(reader, HttpError::class.java)
                } catch (ex: Exception) {
                    null
                }
            }
        }
        return null
    }

    fun showError(error: Throwable) {
        val parsedError = parseHttpError(error)
        // A null parsed error and an empty reason both lead to the generic error string.
        val message = parsedError?.reason.orEmpty().ifEmpty { resManager.getString(R.string.general_toast_error) }
        nav.showSnackbarText(message, true)
    }

}
