/*
 * Packs two binders into one class, chosen by kind. Kind 0 pushes a button state into
 * OrderPayFragment's pay button. Any other kind fills a demo DelegateBuilder for a
 * RadioImageDemoDelegate with a shape group, an availability group and a selection switch.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.uidemo.delegate.RadioImageDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem

class PayUiBinder(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as OrderPayFragment
                val payButton = fragment.binding.value.payButton
                // A value that is not a ButtonPayingItem.State, null included, throws on this
                // cast.
                payButton.bindState(value as ButtonPayingItem.State)
            }
            else -> {
                val delegate = target as RadioImageDemoDelegate
                val builder = value as DelegateBuilder
                with(builder) {
                    // The shape and availability groups tie shown labels to enum values, listed in
                    // the order given. Each is wired to a delegate property through a property
                    // reference.
                    addRadioGroupDefault(
                        delegate::shape,
                        ItemMapper.fromPairs(
                            listOf(
                                "Square" to RadioImageItem.Shape.SQUARE,
                                "Vertical Rectangle" to RadioImageItem.Shape.VERTICAL_RECTANGLE,
                                "Horizontal Rectangle" to RadioImageItem.Shape.HORIZONTAL_RECTANGLE,
                            )
                        )
                    )
                    // Built ahead of the call, unlike the shape items, which are built inline.
                    val availabilityItems =
                        ItemMapper.fromPairs(
                            listOf(
                                "ENABLED" to RadioImageItem.AvailableState.ENABLED,
                                "DISABLED" to RadioImageItem.AvailableState.DISABLED,
                                "PARTLY_AVAILABLE" to RadioImageItem.AvailableState.PARTLY_AVAILABLE,
                            )
                        )
                    addRadioGroup(
                        delegate::availabilityState, coil.compose.g(1), availabilityItems
                    )
                    // The switch is tied to the delegate's isSelected property.
                    addSwitch(delegate::isSelected)
                }
            }
        }
    }
}
