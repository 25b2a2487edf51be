/*
 * Contract for a synchronous, non-suspending check that returns an authorization answer.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.state

interface AuthorizationChecker {

    fun execute(): Boolean

}
