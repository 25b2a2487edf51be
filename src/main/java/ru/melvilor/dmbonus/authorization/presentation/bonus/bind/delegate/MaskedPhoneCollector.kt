package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import kotlinx.coroutines.flow.FlowCollector

/** Применяет маску к номеру телефона из 10 цифр.
 Номер другого формата заменяется пустой строкой.
 */
class MaskedPhoneCollector(
    val collector: FlowCollector<String>,
    val viewModel: BindBonusViewModel,
    val replacement: String,
) : FlowCollector<String> by collector {
    /**
     * matches() needs the whole value to fit, so 11 digits, spaces or a "+" prefix all give "".
     * Only a match gets replacement, whose group references pick the four digit groups.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            if (viewModel.phoneMaskRegex.matches(value)) {
                value.replace(viewModel.phoneMaskRegex, replacement)
            } else ""
        )
    }
}
