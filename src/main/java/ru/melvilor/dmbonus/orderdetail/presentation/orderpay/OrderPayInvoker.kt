/*
 * Packs two unrelated callbacks into one class, chosen by kind. Kind 0 applies a cancellability
 * flag to an OrderPayFragment and its view, as the fragment's own observer does. Any other kind
 * adds two switch rows to a lazy list.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import android.view.View
import ru.melvilor.dmbonus.basepresentation.bottomsheet.BottomSheetTouchListener
import ru.melvilor.dmbonus.uidemo.compose.NoOpLambdaW
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uidemo.compose.switchItemDefault
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope

class OrderPayInvoker(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // kind decides how first, second and value are cast. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = first as OrderPayFragment
                val view = second as View
                // A null flag leaves the fragment, the view and the close button unchanged.
                val isCancellable = value as Boolean?
                if (isCancellable != null) {
                    fragment.isCancelable = isCancellable
                    if (!isCancellable) {
                        view.setOnTouchListener(BottomSheetTouchListener(fragment))
                    }
                    val closeButton = fragment.closeButton
                    if (closeButton != null) {
                        closeButton.visibility = if (isCancellable) View.VISIBLE else View.GONE
                    }
                }
            }
            else -> {
                // Both casts are unchecked, so any MutableState passes them.
                val enabledState = first as MutableState<Any?>
                val alphaState = second as MutableState<Any?>
                val scope = value as LazyListScope
                switchItem(scope, enabledState, "isEnabled")
                // Unlike the first row, this one is given a NoOpLambdaW.
                switchItemDefault(scope, alphaState, "DmAlpha", NoOpLambdaW())
            }
        }
    }
}
