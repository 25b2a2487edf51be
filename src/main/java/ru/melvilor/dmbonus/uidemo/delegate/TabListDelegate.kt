/*
 * Builds the demo for the tab list UI kit element: getItems exposes toggles for long titles,
 * counters and a compact style, and toRecyclerItem turns those flags into a scrollable four-tab
 * state. A tab selection stores its index in selectedIndex and then calls parent's onEvent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import com.google.android.material.tabs.TabLayout
import ru.melvilor.dmbonus.uikit.tablist.TabList
import androidx.compose.ui.unit.dp

class TabListDelegate : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    private var longTitles = false

    private var showCounters = false

    private var compactStyle = false

    var selectedIndex: Int = 0

    override fun getType() = ItemType.UiKitElementType(TabList::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun toRecyclerItem() =
        TabList.State(
            id = "tab_list",
            style = TabList.Style.DEFAULT.copy(tabHeight = if (compactStyle) 28.dp else 35.dp, mode = TabLayout.MODE_SCROLLABLE),
            items = 0.until(4).map {
                TabList.Data(
                    title = if (longTitles) "Пример с длинным текстом для позиции №${it + 1}"
                    else "Пример №${it + 1}",
                    badge = if (showCounters) 999 else null,
                )
            },
            selectedIndex = selectedIndex,
            onTabSelected = this::onTabSelected
        )

    /**
     * Stores the index before calling onEvent, so anything reading selectedIndex afterwards sees
     * the new value; with no parent set by onAction, only the index changes.
     */
    fun onTabSelected(index: Int) {
        selectedIndex = index
        parent?.onEvent()
    }

    override fun getItems(): List<DemoItem> =
        buildDelegate(parent) {
            h6("Фишки")
            toggle("Longtitles", ::longTitles)
            toggle("Show counters", ::showCounters)

            h6("Стиль")
            toggle("compact modifier", ::compactStyle)
        }.items

}
