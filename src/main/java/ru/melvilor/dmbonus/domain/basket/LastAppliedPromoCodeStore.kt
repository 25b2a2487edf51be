/*
 * Persists the last applied promo code and its personal flag as two preference entries, which are
 * read back together as one LastAppliedPromoCodeModel.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.model.LastAppliedPromoCodeModel
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class LastAppliedPromoCodeStore(
    val basketUserInputRepository: BasketUserInputStorage,
    val resManager: ResourceProvider
) {

    fun getLastAppliedPromoCode(): LastAppliedPromoCodeModel {
        return LastAppliedPromoCodeModel(
            code = basketUserInputRepository.dmPreferences.preferences.getString("last_applied_promocode", "") ?: "",
            isPersonal = basketUserInputRepository.dmPreferences.preferences.getBoolean("last_applied_promocode_is_personal", false)
        )
    }

    /**
     * Returns true only for a non-empty stored code, so a missing key reads as the empty default
     * and gives false.
     */
    fun hasLastAppliedPromoCode(): Boolean = getLastAppliedPromoCode().code.isNotEmpty()

    /**
     * Both keys are written through one editor and one commit, so the code and its flag are saved
     * together.
     */
    fun setLastAppliedPromoCode(model: LastAppliedPromoCodeModel) {
        basketUserInputRepository.dmPreferences.preferences.edit().apply {
            putString("last_applied_promocode", model.code)
            putBoolean("last_applied_promocode_is_personal", model.isPersonal)
            commit()
        }
    }
}
