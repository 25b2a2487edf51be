/*
 * Adds a single radio group to a DelegateBuilder, bound to SearchItemDelegate's searchType. It
 * offers every SearchType entry, labelled by its name lowercased with Locale.ROOT.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import java.util.Locale
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper

class SearchConfigurator(private val owner: SearchItemDelegate) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        builder.addRadioGroupDefault(owner::searchType, ItemMapper.fromPairs(SearchItemDelegate.SearchType.entries.map { it.name.lowercase(Locale.ROOT) to it }))
    }
}
