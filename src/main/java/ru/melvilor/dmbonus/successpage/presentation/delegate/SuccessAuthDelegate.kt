/*
 * Groups the resource provider, the authorization use case and the auth navigator as public
 * fields. The notification handler reads the first and last of these through its receiver.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SuccessAuthDelegate(
    val resManager: ResourceProvider,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val navAuthorization: AuthNavigator,
) : SuccessPageBaseDelegate()
