/*
 * Zero-argument callable that opens the user sessions screen through the navigator given at
 * construction.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.user.session.api.navigation.UserSessionNavigator

internal class CabinetSessionRef(private val receiver: UserSessionNavigator) : () -> Unit {
    override operator fun invoke() {
        receiver.openUserSessions()
    }
}
