/*
 * Handles a chosen code variant: reports send success to the view model first, then navigates to
 * code confirmation for that variant.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel

class VariantCodeHandlerAlt(val owner: AuthEnterPhoneViewModel) {
    suspend operator fun invoke(variantCode: AuthVariantCodeModel) {
        owner.onSendSuccess()
        owner.navigateToConfirmCode(variantCode)
    }
}
