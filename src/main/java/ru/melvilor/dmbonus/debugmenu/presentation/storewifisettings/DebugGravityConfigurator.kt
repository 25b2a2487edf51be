/*
 * Works as one function object whose behaviour is chosen by kind. Kind 0 returns a copy of the
 * given UiState with target as the passphrase and both passphrase error flags cleared. Kind 1
 * calls handlePageErrors on the target view model and returns Unit. Any other kind adds tooltip
 * demo controls to the DelegateBuilder passed as value. Target and value are cast without checks,
 * so they must match the kind.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip.Gravity.BottomGravity
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip.Gravity.EndGravity
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip.Gravity.StartGravity
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip.Gravity.TopGravity
import ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel
import ru.melvilor.dmbonus.uidemo.delegate.TooltipDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper

class DebugGravityConfigurator(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> return (value as UiState).copy(passphrase = target as String, isPassphraseEmpty = false, isPassphraseShort = false)
            1 -> {
                (target as OrdersListViewModel).handlePageErrors()
                return Unit
            }

            else -> {
                val delegate = target as TooltipDemoDelegate
                val builder = value as DelegateBuilder
                with(builder) {
                    // Options are built from label and gravity pairs in list order, and the group
                    // is bound to the delegate's property by reference.
                    builder.addRadioGroupDefault(delegate::tooltipGravity, ItemMapper.fromPairs(listOf("Left" to BottomGravity, "Top" to EndGravity, "Right" to StartGravity, "Bottom" to TopGravity)))
                    builder.addSwitch(delegate::isTooltipTextShort)
                    builder.addSwitch(delegate::clickTest)
                }
                return Unit
            }
        }
    }
}
