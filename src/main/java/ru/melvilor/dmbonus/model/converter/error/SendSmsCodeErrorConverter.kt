/*
 * Maps a failed SMS-code request to SendSmsCodeException: HTTP codes of 400 and above become
 * Backend cases, and anything else is wrapped in Other together with its cause.
 */
package ru.melvilor.dmbonus.model.converter.error

import retrofit2.HttpException

import ru.melvilor.dmbonus.model.error.SendSmsCodeException

class SendSmsCodeErrorConverter {

    fun convert(throwable: Throwable, processBlockedNetworkError: Boolean): SendSmsCodeException = when {
        throwable is HttpException && throwable.code() == 400 -> SendSmsCodeException.Backend.InvalidPhone
        throwable is HttpException && throwable.code() == 404 -> SendSmsCodeException.Backend.DeletedPhone
        // When processBlockedNetworkError is false, HTTP 418 drops through to the >= 400 catch-all
        // and gives Backend.Other, so that branch must stay last.
        throwable is HttpException && throwable.code() == 418 && processBlockedNetworkError -> SendSmsCodeException.Backend.BlockedNetwork
        throwable is HttpException && throwable.code() == 429 -> SendSmsCodeException.Backend.TooManyRequestsForLast5Minutes
        throwable is HttpException && throwable.code() >= 400 -> SendSmsCodeException.Backend.Other
        else -> SendSmsCodeException.Other(throwable)
    }
}
