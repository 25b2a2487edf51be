package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.h1

internal class FlowEmitReference(private val receiver: h1<List<*>>) {

    suspend operator fun invoke(list: List<*>) {
        // Suspends for as long as receiver.emit does.
        receiver.emit(list)
    }
}
