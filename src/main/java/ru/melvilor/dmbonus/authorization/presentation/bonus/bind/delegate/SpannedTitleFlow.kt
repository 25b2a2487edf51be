/*
 * Turns the masked phone flow into title text: TitleSpanCollector rebuilds each masked number as a
 * Spannable.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import android.text.Spannable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpannedTitleFlow(
    val source: MaskedPhoneFlow,
    val viewModel: BindBonusViewModel,
) : Flow<Spannable> {
    override suspend fun collect(collector: FlowCollector<Spannable>) {
        source.collect(TitleSpanCollector(collector, viewModel))
    }
}
