package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import ru.melvilor.dmbonus.model.family.Family
import ru.melvilor.dmbonus.utils.Optional

internal suspend fun fetchFamilyStatus(model: BasketConfirmationViewModel): Optional<Family> = try {
    // The status is only requested when "zoo" equals "ru", so here an empty result is always returned
    if ("zoo" != "ru")
        Optional()
    else Optional(model.familyRepository.getFamilyStatus())
} catch (e: Exception) {
    // Failures do not propagate. Callers get the same empty Optional as when no request is made.
    Optional()
}
