package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.view.View
import ru.quasavia.sdk.ui.j
import ru.quasavia.sdk.ui.l
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.ChooserItemContent
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.lazy.LazyListScope

// Shared handler: index selects which action runs on target.
class ChooserItemsFactory(
    private val target: Any,
    private val index: Int
) : Function1<Any?, Any?> {
    /**
     * Each index needs a specific target and value type, and a mismatch throws ClassCastException.
     * Indexes 0 and 1 return Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val viewModel = target as GiftCardViewModel
                // The value is a validity flag, so false marks the number invalid before the field
                // is redrawn.
                viewModel.numberInvalid = !(value as Boolean)
                viewModel.updateNumberField()
                Unit
            }
            1 -> {
                val items = target as State<*>
                val scope = value as LazyListScope
                // The items value must be a List, and its size sets the count passed with the
                // scope.
                val size = (items.value as List<*>).size
                val key = l(items, 1)
                val content = ChooserItemContent(items)
                j0.b(scope, size, key, composableLambdaInstance(2128969453, true, content))
                Unit
            }
            else -> NewReviewView.handleViewClick(target as j, value as View)
        }
    }
}
