/*
 * Guard in addCard's chain: a true presence flag aborts the flow with ExistCardException, while
 * false passes.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException

class ExistCardErrorLambda {
    suspend operator fun invoke(exists: Boolean) {
        if (exists) throw LoyaltyErrorException.ExistCardException
    }
}
