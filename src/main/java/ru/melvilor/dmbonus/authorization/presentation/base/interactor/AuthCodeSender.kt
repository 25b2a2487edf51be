/*
 * Picks one of three code-request use cases for a phone number based on the authorization type.
 * The types are a phone-number change confirmation, a social-login phone check and the default
 * code session.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.api.domain.usecase.code.SendCodeFlowCollector
import ru.melvilor.dmbonus.authorization.api.domain.usecase.code.SendCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSessionUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.code.confirmPhoneFlowCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.code.ConfirmPhoneUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.phone.PhoneAuthFlow
import ru.melvilor.dmbonus.authorization.domain.usecase.phone.PhoneAuthUseCase

class AuthCodeSender(
    private val authRequestChangeCodeUseCase: ConfirmPhoneUseCase,
    private val authRequestDefaultCodeUseCase: CodeSessionUseCase,
    private val authSendPhoneVerifySocialUseCase: PhoneAuthUseCase,
) {

    /**
     * A null model, or any type other than ChangeNumber or SocialAuthorization, goes to the
     * default branch. Because the return type is Flow<*>, callers must know which element type
     * each branch emits.
     */
    fun requestCode(model: AuthTypeModel?, phone: String): Flow<*> {
        return when (model) {
            is AuthTypeModel.ChangeNumber -> flow {
                // Because this runs inside the flow builder, the change-number request starts only
                // when the returned flow is collected.
                confirmPhoneFlowCollector(
                    useCase = authRequestChangeCodeUseCase,
                    params = ConfirmPhoneUseCase.PhoneParams(phone)
                )
            }
            is AuthTypeModel.SocialAuthorization -> PhoneAuthFlow(
                useCase = authSendPhoneVerifySocialUseCase,
                params = PhoneAuthUseCase.Params(phone)
            )()
            else -> flow {
                // The collector receives this builder's FlowCollector, so it emits straight into
                // the returned flow. SendCodeModel is built with null as its second argument.
                SendCodeFlowCollector(
                    authRequestDefaultCodeUseCase, SendCodeModel(phone, null)
                )(this)
            }
        }
    }

}
