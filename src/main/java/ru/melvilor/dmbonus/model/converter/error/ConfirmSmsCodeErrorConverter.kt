/*
 * Maps a failed SMS-code confirmation to ConfirmSmsCodeException: HTTP 429, 404 and 400 get their
 * own cases, an InvalidCode is returned as is, and everything else, other HTTP codes included, is
 * wrapped in Other.
 */
package ru.melvilor.dmbonus.model.converter.error

import retrofit2.HttpException

import ru.melvilor.dmbonus.model.error.ConfirmSmsCodeException

class ConfirmSmsCodeErrorConverter {

    fun convert(throwable: Throwable): ConfirmSmsCodeException = when {
        throwable is HttpException && throwable.code() == 429 -> ConfirmSmsCodeException.AttemptsToConfirmExceeded
        throwable is HttpException && throwable.code() == 404 -> ConfirmSmsCodeException.DeletedAccount
        throwable is HttpException && throwable.code() == 400 -> ConfirmSmsCodeException.CodeIsExpired
        throwable is ConfirmSmsCodeException.InvalidCode -> throwable
        else -> ConfirmSmsCodeException.Other(throwable)
    }
}
