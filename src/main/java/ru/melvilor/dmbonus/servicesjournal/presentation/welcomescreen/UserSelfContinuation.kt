/*
 * Wraps the view model's user load as a callable object and passes its nullable result through
 * unchanged.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UserSelfContinuation(private val viewModel: WelcomeScreenViewModel) {
    suspend operator fun invoke(): UserSelf? = viewModel.loadUser()
}
