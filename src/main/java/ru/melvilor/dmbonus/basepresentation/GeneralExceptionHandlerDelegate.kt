package ru.melvilor.dmbonus.basepresentation

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.MethodRef
import ru.melvilor.dmbonus.utils.findCaller

/**
 * The app's error handler as screens call it: [handleException] and its synonyms report through
 * [reportError], by default showing the message and allowing a logout.
 */
interface GeneralExceptionHandlerDelegate : ErrorReporter {

    fun handleException(
        throwable: Throwable,
        methodRef: MethodRef = findCaller(),
        showMessage: Boolean = true,
        logout: Boolean = true
    ) = reportError(throwable, methodRef, showMessage, logout)

    fun handle(
        throwable: Throwable,
        methodRef: MethodRef = findCaller(),
        showMessage: Boolean = true,
        logout: Boolean = true
    ) = handleException(throwable, methodRef, showMessage, logout)

    fun handleError(
        throwable: Throwable,
        methodRef: MethodRef = findCaller(),
        showMessage: Boolean = true,
        logout: Boolean = true
    ) = handleException(throwable, methodRef, showMessage, logout)

    /** The same, with the place the error was caught as ErrorAnalyticsUtils.getErrorPlace gives it ("Class.method"). */
    fun handleException(throwable: Throwable, errorPlace: String, showMessage: Boolean, logout: Boolean) =
        handleException(throwable, MethodRef(errorPlace.substringBefore('.'), errorPlace.substringAfter('.')), showMessage, logout)

    fun handle(throwable: Throwable, errorPlace: String, showMessage: Boolean, logout: Boolean) =
        handleException(throwable, errorPlace, showMessage, logout)

    fun handleError(throwable: Throwable, errorPlace: String, showMessage: Boolean, logout: Boolean) =
        handleException(throwable, errorPlace, showMessage, logout)
}
