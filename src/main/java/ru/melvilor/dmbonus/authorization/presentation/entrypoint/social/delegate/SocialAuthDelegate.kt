/*
 * Contract for a social sign-in entry: isEnabled tells whether to show it, build gives its list
 * item, and launchAuthorization starts handling results for a given reason.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

/**
 * Базовый делегат авторизации
 */
interface SocialAuthDelegate: ScreenController {

    val isEnabled: Boolean

    fun build(): RecyclerItem

    fun launchAuthorization(reason: AuthorizationReason)

}
