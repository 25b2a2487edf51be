package ru.melvilor.dmbonus.utils.domain.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.utils.domain.Result2

/** Rethrows the error carried by a failed result into the flow. */
val <T> Flow<T>.toStateFlow: Flow<T>
    get() = onEach {
        // Turns a failed result into a flow exception, ending collection there.
        if (it is Result2.Error) throw it.exception
    }
