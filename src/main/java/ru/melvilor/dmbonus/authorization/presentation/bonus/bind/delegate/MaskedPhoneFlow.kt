package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Применяет маску к номеру телефона из 10 цифр.
 Номер другого формата заменяется пустой строкой.
 */
class MaskedPhoneFlow(
    val source: Flow<String>,
    val viewModel: BindBonusViewModel,
    val replacement: String,
) : Flow<String> {
    /**
     * Cold: each collect subscribes to source again and masks every value it emits.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MaskedPhoneCollector(collector, viewModel, replacement))
    }
}
