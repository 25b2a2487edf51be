/*
 * Adapts either a courier interval selection or a goods preview click to one (Any?) -> Any?
 * callback, casting the stored action and param to the types the branch picked by id needs.
 */
package ru.melvilor.dmbonus.checkout.mapper

import android.view.View
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.TimeSelectedFunction
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView

/** Shared one-argument handler; [id] selects which of the two actions runs. */
class ActionFunction1(
    private val id: Int,
    private val action: Any,
    private val param: Any,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (id) {
            // id 0 ignores obj, reports the interval's id together with the interval, and returns
            // Unit.
            0 -> {
                val onSelect = action as TimeSelectedFunction
                val interval = param as CourierInterval
                onSelect(interval.id, interval)
                return Unit
            }
            else -> {
                // Any other id returns whatever onPreviewClick returns; obj must be a non-null
                // View, and a wrong type in any of the three casts throws.
                return GoodsPreviewItemExpressView.onPreviewClick(
                    action as GoodsPreviewItemExpress.State,
                    param as GoodsPreview,
                    obj as View
                )
            }
        }
    }
}
