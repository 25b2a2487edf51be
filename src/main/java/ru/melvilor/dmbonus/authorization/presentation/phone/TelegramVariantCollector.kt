/*
 * Adapts a collector of code variants so that it accepts send-code results, mapping each result
 * through AuthVariantCodeMapper before passing it on.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.model.AuthVariantCodeMapper

class TelegramVariantCollector(val downstream: FlowCollector<AuthVariantCodeModel>): FlowCollector<AuthSendCodeModel> {
    /**
     * When the mapper returns null, Telegram is emitted instead, so every upstream value still
     * yields exactly one downstream variant.
     */
    override suspend fun emit(value: AuthSendCodeModel): Unit = downstream.emit(AuthVariantCodeMapper.map(value) ?: AuthVariantCodeModel.Telegram)
}
