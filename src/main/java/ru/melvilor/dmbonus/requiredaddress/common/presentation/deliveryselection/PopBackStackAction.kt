package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

// Pops the current screen off the view model's navigation stack.
class PopBackStackAction(val receiver: DeliverySelectionViewModel) : () -> Unit {
    /**
     * Each call pops one screen, so invoking twice pops two.
     */
    override fun invoke() { receiver.nav.pop() }
}
