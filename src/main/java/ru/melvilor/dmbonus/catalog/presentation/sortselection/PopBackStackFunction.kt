/*
 * A zero-argument callable bound to a view model; invoking it pops that view model's navigation.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PopBackStackFunction(
    arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Throws ClassCastException unless the bound receiver is a SortSelectionViewModel.
     */
    override fun invoke() {
        (receiver as SortSelectionViewModel).navigation.pop()
    }
}
