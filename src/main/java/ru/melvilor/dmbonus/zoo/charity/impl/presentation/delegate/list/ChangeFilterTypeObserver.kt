/*
 * Applies a filter handed back through the exchanger: each change takes the value stored under
 * CHANGE_FILTER_TYPE and forwards it to the delegate.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel

class ChangeFilterTypeObserver(
    private val delegate: FilterListDelegate,
) : Observer<Any> {

    /**
     * The emitted value itself is ignored; null stored data does nothing, and a filter with empty
     * values means removal.
     */
    override fun onChanged(value: Any) {
        (
                delegate.exchanger.consumeValue(FilterListDelegate.CHANGE_FILTER_TYPE) as ZooCharityFilterModel?
                )?.let { update ->
                    delegate.updateActiveFilter(
                        isRemove = update.values.isEmpty(),
                        update = update,
                    )
                }
    }
}
