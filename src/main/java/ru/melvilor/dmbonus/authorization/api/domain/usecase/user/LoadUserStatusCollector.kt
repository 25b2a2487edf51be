/*
 * Extension on a Unit flow collector that calls LogoutAction with the given flags on the use
 * case's dispatcher, then emits a single Unit once that call has returned.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutAction
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase

internal suspend inline fun FlowCollector<Unit>.LoadUserStatusCollector(
    store: LogoutUseCase,
    block: UserAuthFlags
) {
    withContext(store.dispatcher) {
        ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutAction(block)
    }
    // The emit sits outside withContext on purpose: a flow must emit in its collector's own
    // context, so emitting from the switched dispatcher would break that rule.
    emit(Unit)
}
