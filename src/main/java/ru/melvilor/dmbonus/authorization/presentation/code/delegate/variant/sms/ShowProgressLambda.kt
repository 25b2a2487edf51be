/*
 * Publishes a Progress request state through the owner, which notifies the screen; its type
 * matches the action of Flow.onStart, and the collector it receives is not used.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ShowProgressLambda(
    private val owner: SmsCodeVariantDelegate,
) : suspend (FlowCollector<AuthPhoneResult>) -> Unit {
    override suspend fun invoke(value: FlowCollector<AuthPhoneResult>) {
        owner.updateRequestState(RequestState.Progress())
    }
}
