/*
 * Packs a receiver, two loosely typed arguments and a type code into a no-argument callback, so
 * the arguments are cast only when it is invoked.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import java.io.Serializable
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormFieldItemData
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.FormFieldClickHandler

// type 0 reloads the discounts, any other type forwards a form field click
internal class DelegateAction(val receiver: Any, val first: Serializable?, val second: Any?, val type: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (type) {
            // Type 0 expects this list delegate as receiver, a nullable String query and a
            // non-null sort; a mismatch throws ClassCastException at invoke time.
            0 -> (receiver as CumulativeDiscountListDelegate).load(first as String?, second as CumulativeDiscountSort)
            else -> {
                val i = receiver as ServicesFormFieldItemData
                val h = (first as FormFieldClickHandler)
                val v = (second as ServicesFormMapper.ServicesFormFieldItemValue)
                // Clicks on disabled fields are dropped, so the handler sees only clicks on
                // enabled items.
                if (i.isEnabled) {
                    h(v)
                }
            }
        }
    }
}
