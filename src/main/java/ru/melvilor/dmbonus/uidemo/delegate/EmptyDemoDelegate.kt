package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType

/**
 * Placeholder delegate. Its type, items and recycler item are all null, so callers must handle
 * null from each.
 */
class EmptyDemoDelegate: DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    var title: String = ""

    override val items: List<DemoItem>? get() = null

    override val type: ItemType? get() = null

    override fun toRecyclerItem(): RecyclerItem? = null

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

}
