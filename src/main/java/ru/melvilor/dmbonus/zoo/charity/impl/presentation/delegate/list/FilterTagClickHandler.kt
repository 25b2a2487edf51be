/*
 * Handles a tag click: an expanded filter type opens a separate screen and waits for the result
 * through the exchanger, while any other type toggles the filter at once.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list

import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel

class FilterTagClickHandler(
    private val delegate: FilterListDelegate,
) : (TagItem.State) -> Unit {

    override fun invoke(item: TagItem.State) {
        (item.data as? ZooCharityFilterModel)?.let { filter ->
            val type = filter.type
            if (type.isExpanded) {
                delegate.exchanger.observeKey(
                    key = FilterListDelegate.CHANGE_FILTER_TYPE,
                    observer = delegate.filterObserver.value,
                )
                delegate.navZooCharity.onUrlOpened(type.name)
            } else {
                // A selected tag passes isRemove = true and resets its type; an unselected tag
                // saves the filter.
                delegate.updateActiveFilter(item.isSelected, filter)
            }
        }
    }
}
