/*
 * Reports non-fatal exceptions to Firebase Crashlytics and sets custom keys before each
 * recordException call. report first resets the shared keys and then takes one of two paths. An
 * HTTP failure, either thrown directly or found first inside an RxJava CompositeException, gets
 * url, status, request-id and device-id keys; extractTargetUrl builds the url from the response
 * text with its ids collapsed. Any other exception is labelled by matching its message against
 * ErrorMessageMatchers.
 */
package ru.melvilor.dmbonus.erroranalytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

import io.reactivex.rxjava3.exceptions.CompositeException

import javax.net.ssl.HttpsURLConnection

import retrofit2.HttpException

import ru.melvilor.dmbonus.erroranalytics.model.HttpErrorInfo
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorMessageMatchers
import ru.melvilor.dmbonus.erroranalytics.utils.ExceptionsDataHandler
import ru.melvilor.dmbonus.ext.isNonFatal
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.MethodRef

class CrashReporter(
    val exceptionsDataHandler: ExceptionsDataHandler,
    val errorMessagesProcessor: ErrorMessageMatchers,
) {

    fun extractTargetUrl(exception: HttpException): String? {
        return try {
            // A null response gives the text "null", which has no "url=", so the method returns
            // null.
            exception.response()?.raw().toString().let { httpRequest ->
                val urlPartIndex = 4
                // Drops the last character, the closing brace of OkHttp's Response text.
                val urlEndIndex = 1

                // indexOf gives -1 when "url=" is absent, so the sum is 3, which is what the check
                // below tests.
                val urlStartIndex = httpRequest.indexOf("url=") + urlPartIndex
                if (urlStartIndex == -1 + urlPartIndex) {
                    null
                } else {
                    // When "url=" sits at the very end, the start index passes the end index and
                    // substring throws; the outer catch then returns null.
                    val url = httpRequest.substring(
                        startIndex = urlStartIndex,
                        endIndex = httpRequest.length - urlEndIndex,
                    ).let {
                        // удаляем параметры запроса и часть url с окружением
                        ExceptionsDataHandler.urlQueryRegex.replace(it, "")
                    }.let { initUrl ->
                        // удаляем id корзины и содержимое из квадратных скобок от url запроса
                        if (initUrl.contains("carts/")) {
                            // удаляем запросы на получение товаров и корзины
                            val resultUrlWithoutItems =
                                if (ExceptionsDataHandler.cartItemsRegex.containsMatchIn(initUrl)) {
                                    initUrl.substringBefore(',')
                                } else {
                                    initUrl
                                }
                            // Tests initUrl, not the trimmed value; if the bracket came after the
                            // comma, substringBefore finds no '[' and returns the value whole.
                            if (ExceptionsDataHandler.bracketsRegex.containsMatchIn(initUrl)) {
                                resultUrlWithoutItems.substringBefore('[')
                            } else {
                                resultUrlWithoutItems
                            }
                        } else if (ExceptionsDataHandler.bracketsRegex.containsMatchIn(initUrl)) {
                            // удаляем id в квадратных скобках из url
                            initUrl.substringBefore('[')
                        } else {
                            initUrl
                        }
                    }.let { initUrl ->
                        // заменяем числовые id в пути url на "/:id"
                        try {
                            // The lookahead keeps version segments such as "/v2", while "/12345"
                            // or "/ab12-cd34" become "/:id".
                            if (ExceptionsDataHandler.numericIdPathRegex.containsMatchIn(initUrl)) {
                                initUrl.replace(ExceptionsDataHandler.numericIdPathRegex, "/:id")
                            } else initUrl
                        } catch (e: Exception) {
                            AppLogger.v(e)
                            initUrl
                        }
                    }

                    url
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Does nothing unless isNonFatal is true; every non-fatal exception is recorded at the end,
     * whichever branch ran.
     */
    fun report(ex: Throwable, methodRef: MethodRef?) {
        if (ex.isNonFatal()) {
            val crashlytics = Firebase.crashlytics
            // Clears error, url and request-id so that values from an earlier report are not
            // attached to this one.
            crashlytics.setCustomKeys(DefaultKeysSetter())
            if (methodRef != null) {
                crashlytics.setCustomKey("className", methodRef.className)
            } else {
                crashlytics.setCustomKey("className", "")
            }

            // Only the first inner exception of a CompositeException is checked; if it is not an
            // HttpException, no request keys are set and the message matchers are skipped.
            val isRxJavaError = ex is CompositeException
            if (isRxJavaError || ex is HttpException) {
                // берём ошибку запроса: первую ошибку CompositeException или саму HttpException
                val httpException = if (isRxJavaError) {
                    (ex as CompositeException).exceptions.firstOrNull() as? HttpException
                } else {
                    ex as HttpException
                }

                // null, если первая ошибка в CompositeException не HttpException
                httpException?.let { httpException ->
                    httpException.response()?.raw()?.toString()?.let { rawHttpRequest ->
                        val needExclude = when (httpException.code()) {
                            HttpsURLConnection.HTTP_BAD_REQUEST -> { //400
                                exceptionsDataHandler.trackerPaths.any { trackerUrl -> rawHttpRequest.contains(trackerUrl) }
                            }

                            HttpsURLConnection.HTTP_NOT_FOUND -> { // 404
                                exceptionsDataHandler.familyPaths.any { familyUrl -> rawHttpRequest.contains(familyUrl) }
                            }

                            else -> {
                                false
                            }
                        }

                        if (!needExclude) {
                            // пытаемся определить вызванную апишку
                            val headers = httpException.response()?.headers()
                            val requestIdName = "request-id"
                            val deviceIdName = "device-id"
                            // A missing header gives "unknown request-id" or "unknown device-id".
                            val requestId = headers?.get(requestIdName) ?: "unknown $requestIdName"
                            val deviceId = headers?.get(deviceIdName) ?: "unknown $deviceIdName"
                            extractTargetUrl(httpException)?.let {
                                crashlytics.setCustomKeys(
                                    RequestKeysSetter(
                                        HttpErrorInfo(
                                            url = it,
                                            statusCode = httpException.code(),
                                            requestId = requestId,
                                            deviceId = deviceId,
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

            } else {
                // Stays empty when the message is null or nothing matches, so the reset "error"
                // key is left as it is.
                var errorKeyValueForCrashlytics = ""

                // пытаемся найти совпадение ошибки вообще (без проверки на http)
                ex.message?.let { message ->
                    errorMessagesProcessor.matchers.forEach { matchPair ->
                        if (matchPair.regex.matches(message)) {
                            errorKeyValueForCrashlytics = matchPair.message
                        }
                    }
                }

                if (errorKeyValueForCrashlytics.isNotEmpty()) {
                    crashlytics.setCustomKey("error", errorKeyValueForCrashlytics)
                }
            }
            crashlytics.recordException(ex)
        }
    }
}
