/*
 * A cold flow of field data models: each collect subscribes to the email flow again and passes
 * every email through a new FieldModelCollector bound to the given delegate.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.presentation.email.mapper.TextFieldMapper as BattlePassEmailInputFieldItemMapper

class FieldModelFlow(
    private val emailFlow: UserEmailFlow,
    private val delegate: BattlePassEmailFieldDelegate
): Flow<BattlePassEmailInputFieldItemMapper.DataModel> {
    override suspend fun collect(collector: FlowCollector<BattlePassEmailInputFieldItemMapper.DataModel>) {
        emailFlow.collect(FieldModelCollector(collector, delegate))
    }
}
