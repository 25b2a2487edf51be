/*
 * Wraps an optional label action as a non-null callback; when the action is null, invoking it does
 * nothing.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class NullSafeStateInvoker(
    private val nullableStateAction: ((LabelItemV2.State) -> Unit)?
) : (LabelItemV2.State) -> Unit {

    override fun invoke(state: LabelItemV2.State) {
        nullableStateAction?.invoke(state)
    }
}
