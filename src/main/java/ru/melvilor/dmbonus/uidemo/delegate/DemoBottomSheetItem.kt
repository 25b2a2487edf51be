package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate

class DemoBottomSheetItem(
    val navUiDemo: DemoApiClient,
) : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    /**
     * Returns null, so this entry has no inline preview. It is identified only through its custom
     * type.
     */
    override fun toRecyclerItem(): RecyclerItem? = null

    override fun getType(): ItemType = ItemType.CustomType("DemoBottomSheetDialog")

    /**
     * Keeps the updater for getItems. Before the first call, parent is null and buildDelegate
     * receives null.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = parent.buildDelegate(ButtonConfigsBuilder(this)).items

}
