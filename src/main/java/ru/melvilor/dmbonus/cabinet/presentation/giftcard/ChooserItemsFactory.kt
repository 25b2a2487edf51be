package ru.melvilor.dmbonus.cabinet.presentation.giftcard

// Shared handler: index selects which action runs on target. Only the gift card kind is kept: the
// others listed the sigma data chooser's items and handled a review view's click, and neither is built.
class ChooserItemsFactory(
    private val target: Any,
    private val index: Int
) : Function1<Any?, Any?> {
    /**
     * Index 0 needs a GiftCardViewModel target and a Boolean value, and a mismatch throws
     * ClassCastException. It returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            else -> {
                val viewModel = target as GiftCardViewModel
                // The value is a validity flag, so false marks the number invalid before the field
                // is redrawn.
                viewModel.numberInvalid = !(value as Boolean)
                viewModel.updateNumberField()
                Unit
            }
        }
    }
}
