/*
 * A demo delegate that has no list item of its own, since toRecyclerItem returns null, and that
 * reports an additional "ViewModifier List" type. onAction stores the DemoStateUpdater it is
 * given. getItems passes that stored updater to buildDelegate and returns the items it produces,
 * so parent is null until onAction has run.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists.ViewModifierListType
import ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists.ViewModifierListsMapper

class ViewModifierListDelegate(
    private val mapper: ViewModifierListsMapper
) : DemoDelegate, DemoActionHandler {

    /**
     * Starts at the first ViewModifierListType entry; only code in the same module can change it.
     */
    var selectedMode = ViewModifierListType.entries.first()
        internal set

    var parent: DemoStateUpdater? = null

    override fun toRecyclerItem(): RecyclerItem? = null

    override fun getType(): ItemType = ItemType.AdditionalType("ViewModifier List")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
    }.items
}
