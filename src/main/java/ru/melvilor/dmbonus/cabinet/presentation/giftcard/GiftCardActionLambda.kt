package ru.melvilor.dmbonus.cabinet.presentation.giftcard

/**
 * The index decides which target type and argument type are expected; any other pairing fails with
 * ClassCastException. Only the gift card kind is kept: the others handled a pending review item's
 * rating click (a member that view does not have) and a UI demo delegate, which is not built.
 */
class GiftCardActionLambda(private val target: Any, private val index: Int): Function1<Any?, Any?> {
    override fun invoke(isPinValid: Any?): Any? {
        return when (index) {
            else -> {
                target as GiftCardViewModel
                // For index 0 the argument is a validity flag, so false marks the pin invalid
                // before the field is redrawn.
                target.pinInvalid = !(isPinValid as Boolean)
                target.updatePinField()
                Unit
            }
        }
    }
}
