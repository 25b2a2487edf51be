/*
 * Requests a phone code by sending the number, prefixed with 7, together with the use case's
 * region ISO to authorizeByPhone.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneNumberModel

class SendPhoneCodeAction(
    private val useCase: SendPhoneCodeUseCase,
    private val params: SendPhoneCodeUseCase.SendPhoneCodeParams
) {

    /**
     * Returns whatever authorizeByPhone returns, without mapping it.
     */
    suspend operator fun invoke() = useCase.authRepository.authorizeByPhone(
        phone = AuthPhoneNumberModel(
            phone = "7${params.phone}",
            regionIso = useCase.regionIso
        )
    )
}
