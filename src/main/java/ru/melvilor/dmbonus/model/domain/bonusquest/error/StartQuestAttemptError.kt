/*
 * A closed set of start failures whose only case is a stateless singleton.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.error

sealed class StartQuestAttemptError : Exception() {

    object NoSocialAuthorization : StartQuestAttemptError()
}
