/*
 * Holds two flags that LoadUserStatusCollector passes on to LogoutAction.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

class UserAuthFlags(
    val authorized: Boolean,
    val bonusEnabled: Boolean,
)
