/*
 * Turns each email string into a field data model by reading delegate.fieldModel at the moment of
 * each emit. The copy therefore reflects the latest updateState call, including its callback.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.presentation.email.mapper.TextFieldMapper as BattlePassEmailInputFieldItemMapper

class FieldModelCollector(
    private val downstream: FlowCollector<BattlePassEmailInputFieldItemMapper.DataModel>,
    private val delegate: BattlePassEmailFieldDelegate
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only the value is replaced; the current error stays as it is
        downstream.emit(
            delegate.fieldModel.copy(
                value = value,
            )
        )
    }
}
