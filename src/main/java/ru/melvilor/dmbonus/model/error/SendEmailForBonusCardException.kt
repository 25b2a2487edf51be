/*
 * Sealed failures for sending a bonus-card email: fixed cases plus a wrapper.
 */
package ru.melvilor.dmbonus.model.error

sealed class SendEmailForBonusCardException : RuntimeException() {
    object AttemptsExceeded : SendEmailForBonusCardException()
    object NoProfileData : SendEmailForBonusCardException()
    /**
     * Carries any unmatched cause.
     */
    data class Other(val throwable: Throwable) : SendEmailForBonusCardException()
}
