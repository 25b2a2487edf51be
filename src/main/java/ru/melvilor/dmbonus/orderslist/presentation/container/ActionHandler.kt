/*
 * Dispatches one callback to one of two targets chosen by kind. Kind 0 treats the target as an
 * OrdersListViewModel and has it handle page errors. Any other kind treats the target as a
 * TooltipDemoDelegate and shows a tooltip anchored at the given rectangle. If the target or value
 * has the wrong type for the kind, the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uidemo.delegate.TooltipDemoDelegate

class ActionHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as OrdersListViewModel
                val state = value as RequestState
                viewModel.handlePageErrors()
            }
            else -> {
                val demo = target as TooltipDemoDelegate
                val rect = value as Rectangle
                // The English flag picks the short text; otherwise a long fixed paragraph is
                // shown.
                val text = if (demo.useEnglish) "I'm a tooltip!" else "Мистер и миссис Дурсль проживали в доме номер четыре по Тисовой улице и всегда с гордостью заявляли, что они, слава богу, абсолютно нормальные люди. Уж от кого-кого, а от них никак нельзя было ожидать, чтобы они попали в какую-нибудь странную или загадочную ситуацию"
                demo.navDialog.showTooltip(
                    Tooltip(
                        text = text,
                        anchorCoordinates = rect,
                        gravity = demo.placement
                    )
                )
            }
        }
    }
}
