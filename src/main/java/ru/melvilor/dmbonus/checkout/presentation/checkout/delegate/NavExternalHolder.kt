package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator

/**
 * Wraps the navigator so DispatchRef kind 0 can cast its target.
 */
class NavExternalHolder(
    val navExternal: ExternalNavigator
)
