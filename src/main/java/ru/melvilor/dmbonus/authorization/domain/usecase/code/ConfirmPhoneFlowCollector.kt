/*
 * Emits a single value into the flow: the Result of confirmPhone for the given params, once that
 * call returns.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

suspend fun FlowCollector<Result<UserSelf.Authorized>>.confirmPhoneFlowCollector(
    useCase: ConfirmPhoneUseCase,
    params: ConfirmPhoneUseCase.PhoneParams,
) {
    emit(useCase.confirmPhone(params))
}
