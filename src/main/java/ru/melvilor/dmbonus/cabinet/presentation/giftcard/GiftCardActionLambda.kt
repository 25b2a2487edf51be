package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.view.View
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItemView
import ru.melvilor.dmbonus.uidemo.delegate.GalleryCounterDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.RandomRefreshHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * The index decides which target type and argument type are expected; any other pairing fails with
 * ClassCastException.
 */
class GiftCardActionLambda(private val target: Any, private val index: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                target as GiftCardViewModel
                // For index 0 the argument is a validity flag, so false marks the pin invalid
                // before the field is redrawn.
                target.pinInvalid = !(p1 as Boolean)
                target.updatePinField()
                Unit
            }
            1 -> (target as PendingReviewProductItemView).onRatingViewClick(p1 as View)
            else -> {
                (p1 as DelegateBuilder).addSwitchDefaults(
                    onClick = (target as GalleryCounterDemoDelegate)::withBoxPreview
                )
                p1.addItem(
                    ButtonItem.State(
                        id = "button_id",
                        kind = ButtonItem.Kind.NORMAL,
                        fill = ButtonItem.Fill.FOCUS,
                        text = "Generate counts",
                        size = ButtonItem.Size.Small(),
                        onClick = RandomRefreshHandler(target)
                    )
                )
                Unit
            }
        }
    }
}
