/*
 * Handles a successful phone-call request for the enter-phone screen: it first reports success to
 * the owning view model, then chooses the next screen from the returned call model.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCallArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.call.AuthPhoneCallModel

class CallResultHandler(val owner: AuthEnterPhoneViewModel, val phone: String) {
    suspend operator fun invoke(call: AuthPhoneCallModel) {
        owner.onSendSuccess()
        // Если доступна SMS — переход к вводу кода, иначе — к подтверждению звонком
        if (call.smsEnabled) {
            owner.navigateToConfirmCode(AuthVariantCodeModel.Sms)
        } else {
            // The argument carries the number as the user typed it, the number from the call
            // response for display, and the owner's auth type.
            owner.authNavigation.navigateToConfirmCall(
                AuthConfirmCallArgument(
                    inputPhoneNumber = phone,
                    displayPhoneNumber = call.phone,
                    authType = owner.authType
                )
            )
        }
    }
}
