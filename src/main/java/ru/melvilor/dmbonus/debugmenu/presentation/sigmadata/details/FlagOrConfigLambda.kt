/*
 * Holds three single-argument lambda bodies in one class, and the constructor's switchingId picks
 * which one runs. The receiver and argument are cast to whatever that branch expects, so a
 * mismatched pair throws ClassCastException. Id 0 selects a feature-flag key from a list. Id 1
 * shows or hides an order-problems input field. Every other id registers switches on a
 * loading/error demo delegate.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment
import ru.melvilor.dmbonus.uidemo.delegate.LoadingErrorDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

/** Shared body of several single-argument lambdas; [switchingId] selects which one runs. */
class FlagOrConfigLambda(private val receiver: Any?, private val switchingId: Int) :
    (Any?) -> Any? {

    /**
     * The return type is Any? so all branches fit one function type. Branches that only act return
     * Unit.
     */
    override fun invoke(arg: Any?): Any? =
        when (switchingId) {
            // Receiver is a list of pairs and arg is an index. Index 2 yields the key of the
            // FeatureFlag in the third pair. An out-of-range index throws.
            0 -> (((receiver as List<*>)[arg as Int] as Pair<*, *>).first as FeatureFlag).key
            1 -> {
                val fragment = receiver as OrderProblemsFragment
                // A null state means the field should be hidden.
                val state = arg as TextFieldItem.State?
                if (state != null) {
                    // If the fragment has no inputField, nothing is bound or shown.
                    fragment.inputField?.let { field ->
                        field.bindState(state)
                        field.makeVisible()
                    }
                } else {
                    // The keyboard is hidden before the field disappears.
                    fragment.hideKeyboard()
                    fragment.inputField?.makeGone()
                }
                Unit
            }
            else -> {
                // Ids other than 0 and 1, including negative ones, land here.
                val delegate = receiver as LoadingErrorDelegate
                with(arg as DelegateBuilder) {
                    // Each call registers a switch bound to the delegate member it references.
                    addSwitchDefaults(delegate::withCustomTitle)
                    addSwitchDefaults(delegate::withBoxPreview)
                }
                Unit
            }
        }
}
