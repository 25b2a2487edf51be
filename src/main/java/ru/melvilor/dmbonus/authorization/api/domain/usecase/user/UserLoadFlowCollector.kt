/*
 * Extension on a Unit flow collector that calls load on the loader and then emits one Unit,
 * without switching dispatcher.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl

internal suspend inline fun FlowCollector<Unit>.UserLoadFlowCollector(loader: ClearUserDataUseCaseImpl) {
    loader.load()
    emit(Unit)
}
