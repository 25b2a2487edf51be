/*
 * Wraps a flow of send-code results as a flow of code variants; each collect subscribes upstream
 * through a new WhatsAppVariantCollector, so mapping runs only while collecting.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel

class WhatsAppVariantFlow(val upstream: Flow<AuthSendCodeModel>): Flow<AuthVariantCodeModel> {
    override suspend fun collect(collector: FlowCollector<AuthVariantCodeModel>): Unit = upstream.collect(WhatsAppVariantCollector(collector))
}
