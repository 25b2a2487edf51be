/*
 * Holds the dispatcher and session storage that ActivateBonusCardCollector reads directly, and
 * builds one collector per request carrying the card number.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.bonus

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class ActivateBonusCardUseCase(
    val dispatcher: CoroutineDispatcher,
    val authStateRepository: AuthSessionStorage
) {
    fun collector(params: ActivateBonusCardParams) = ActivateBonusCardCollector(this, params)

    class ActivateBonusCardParams(
        val number: String
    )
}
