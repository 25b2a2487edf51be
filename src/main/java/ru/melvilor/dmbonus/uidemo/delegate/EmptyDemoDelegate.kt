/*
 * Holds a search query for the demo screen rather than a UI element. getItems, getType and
 * toRecyclerItem all return null, and only title and parent carry state.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType

class EmptyDemoDelegate: DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    var title: String = ""

    override fun getItems(): List<DemoItem>? = null

    override fun getType(): ItemType? = null

    override fun toRecyclerItem(): RecyclerItem? = null

    /** The search field's text: kept as the query, and the screen rebuilds its list with it. */
    fun onSearchTextFieldValueChanged(done: Boolean, value: String, previous: String) {
        // title is replaced on every change, whatever done holds. Until onAction has set parent,
        // the safe call sends no event.
        title = value
        parent?.onEvent()
    }

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

}
