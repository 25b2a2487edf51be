/*
 * Base type for the details-screen delegates. Each subclass turns one Pet into the recycler items
 * for its own section.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet

abstract class BaseCharityDetailsDelegate : BaseDelegate() {

    abstract fun buildItems(model: Pet): List<RecyclerItem>
}
