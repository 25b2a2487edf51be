/*
 * A single callback whose behaviour is chosen by the type code fixed at construction, with target
 * cast to the class that code expects. Type 0 hands a non-null recycler action to the fragment's
 * adapter and then clears the view model's action value. Type 1 hides the keyboard when its flag
 * is false and collapses the app bar when it is true. Every other type treats target as a radio
 * box delegate and may check it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import com.melvilor.recycli.adapters.RecyclerAction
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationFragment
import ru.melvilor.dmbonus.uidemo.delegate.RadioBoxDelegate
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem

class CabinetMainActionHandler(
    private val target: Any, private val type: Int
): Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The casts below throw ClassCastException if target or p1 does not match the class for
        // this type, so type must agree with the objects passed in.
        when (type) {
            0 -> {
                val fragment = target as CabinetMainFragment
                val action = p1 as RecyclerAction?
                if (action != null) {
                    // The action is bound before action is reset to null, so the adapter always
                    // receives it before the view model's value is cleared.
                    fragment.recyclerAdapter?.bindAction(action)
                    fragment.viewModel.action.value = null
                }
            }
            1 -> {
                val cancellationFragment = target as ReasonOrderCancellationFragment
                val isStateExpand = p1 as Boolean
                if (!isStateExpand) {
                    cancellationFragment.hideKeyboard()
                } else {
                    cancellationFragment.binding.appBarLayout.setExpanded(false, true)
                }
            }
            else -> {
                val delegate = target as RadioBoxDelegate
                val state = p1 as RadioBoxItem.State
                // Only a delegate with a divider that is not yet checked changes: it becomes
                // checked and its parent, if any, is notified.
                if (delegate.hasDivider) {
                    if (!delegate.checked) {
                        delegate.checked = true
                        delegate.parent?.onEvent()
                    }
                }
            }
        }
    }
}
