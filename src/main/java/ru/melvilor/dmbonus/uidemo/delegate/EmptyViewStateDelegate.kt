/*
 * Placeholder demo delegate listed under an additional type with a fixed title. It offers no
 * configuration items and no preview item, returning null for both.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType

class EmptyViewStateDelegate : DemoDelegate {
    override fun getType(): ItemType {
        return ItemType.AdditionalType(titleAdditionalType = "Base View State Delegate")
    }
    override fun getItems(): List<DemoItem>? = null
    override fun toRecyclerItem(): RecyclerItem? = null
}
