/*
 * Forwards a tag selection to the delegate, using the tag's isSelected flag as the remove flag;
 * tags without filter data are ignored.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list

import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel

class FilterTagSelectionHandler(
    private val delegate: FilterListDelegate,
) : (TagItem.State) -> Unit {
    override fun invoke(item: TagItem.State) {
        (item.data as? ZooCharityFilterModel)?.let {
            delegate.updateActiveFilter(item.isSelected, it)
        }
    }
}
