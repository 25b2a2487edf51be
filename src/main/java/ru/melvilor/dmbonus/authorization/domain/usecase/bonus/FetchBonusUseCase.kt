/*
 * Supplies the dispatcher and storage to FetchBonusCollector, which reads the bonus card
 * suggestions on that dispatcher and emits them.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.bonus

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class FetchBonusUseCase(
    val dispatcher: CoroutineDispatcher,
    val authStateRepository: AuthSessionStorage
) {
    fun collector() = FetchBonusCollector(this)
}
