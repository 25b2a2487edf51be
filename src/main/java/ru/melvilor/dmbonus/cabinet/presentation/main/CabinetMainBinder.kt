/*
 * Dispatches on classId to one of two bodies, both returning Unit. Id 0 casts the target to a
 * CabinetMainFragment and forwards a RequestState to its paging progress view. Any other id casts
 * the target to a PromoCodesDelegate and registers one radio group and then three switches on the
 * given DelegateBuilder. A target or value of the wrong type fails at its cast with
 * ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uidemo.delegate.PromoCodesDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper

/**
 * Shared body of two lambdas: [classId] 0 binds the paging progress of a [CabinetMainFragment],
 * any other value builds the configurations of a [PromoCodesDelegate].
 */
class CabinetMainBinder(
    @JvmField val target: Any?,
    @JvmField val classId: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                val fragment = target as CabinetMainFragment
                val state = value as RequestState
                // Safe call: if the fragment has no paging progress view, the state is dropped and
                // nothing is bound.
                fragment.pagedProgress?.bindState(state)
                return Unit
            }
            else -> {
                val delegate = target as PromoCodesDelegate
                val builder = value as DelegateBuilder
                // The count options are the four values 0 through 3, mapped to labeled items; the
                // count is passed as a property reference, so the builder receives the property
                // itself rather than its current value.
                DelegateBuilder.addRadioGroupDefault(
                    builder,
                    builder,
                    delegate::promoCodeCount,
                    ItemMapper.toLabeledItems(listOf(0, 1, 2, 3)),
                )
                // The three switches are registered in this order and share the trailing arguments
                // null, false and 6.
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::inputText, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::errorText, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::isLoading, null, false, 6)
                return Unit
            }
        }
    }
}
