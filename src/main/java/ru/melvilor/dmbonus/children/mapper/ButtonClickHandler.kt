package ru.melvilor.dmbonus.children.mapper

import ru.melvilor.dmbonus.children.save.delegate.ChildSaveOpenCalendarAction
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Type 0 casts target to ChildSaveOpenCalendarAction and calls it. Any other type casts target to
 * DeliverySelectionViewModel and closes it through its closeHandler.
 */
class ButtonClickHandler(
    val target: Any,
    val type: Int,
) : (ButtonItem.State) -> Unit {

    /**
     * The clicked ButtonItem.State is ignored. If target does not match the type, the cast throws
     * ClassCastException.
     */
    override fun invoke(it: ButtonItem.State) {
        when (type) {
            0 -> {
                (target as ChildSaveOpenCalendarAction).invoke()
            }
            else -> {
                (target as DeliverySelectionViewModel).closeHandler.close()
            }
        }
    }
}
