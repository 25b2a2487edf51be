/*
 * Holds the dispatcher and storage used by SuggestBonusCollector; collector wraps each suggestion
 * list so it is written only when that collector is invoked.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.bonus

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class SuggestBonusUseCase(
    val dispatcher: CoroutineDispatcher,
    val authStateRepository: AuthSessionStorage
) {
    fun collector(params: SuggestBonusResult) = SuggestBonusCollector(this, params)

    class SuggestBonusResult(
        val suggest: List<String>
    )
}
