/*
 * Maps a failed bonus-card email request to SendEmailForBonusCardException: HTTP 429 gives
 * AttemptsExceeded, HTTP 400 gives NoProfileData, and every other throwable, HTTP or not, is
 * wrapped in Other.
 */
package ru.melvilor.dmbonus.model.converter.error

import retrofit2.HttpException

import ru.melvilor.dmbonus.model.error.SendEmailForBonusCardException

class SendEmailForBonusCardErrorConverter {

    fun convert(throwable: Throwable): SendEmailForBonusCardException = when {
        throwable is HttpException && throwable.code() == 429 -> SendEmailForBonusCardException.AttemptsExceeded
        throwable is HttpException && throwable.code() == 400 -> SendEmailForBonusCardException.NoProfileData
        else -> SendEmailForBonusCardException.Other(throwable)
    }
}
