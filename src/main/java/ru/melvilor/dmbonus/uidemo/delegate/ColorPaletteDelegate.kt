/*
 * Adds a color palette page to the demo that has no preview item of its own and builds its
 * controls through ColorsConfigurator. The DemoStateUpdater given to onAction is kept in parent
 * and passed to buildDelegate, so getItems builds with a null parent until the first action.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.mapper.uikitcolors.ColorCategory
import ru.melvilor.dmbonus.uidemo.mapper.uikitcolors.ColorProvidersFactory

class ColorPaletteDelegate(
    val mapper: ColorProvidersFactory
) : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null
    var colorScheme: ColorCategory = ColorCategory.SEMANTIC

    /**
     * Returns null, so this page has no rendered element.
     */
    override fun toRecyclerItem(): RecyclerItem? {
        return null
    }

    override fun getType(): ItemType = ItemType.AdditionalType("Color Palette")

    override fun getItems(): List<DemoItem> = buildDelegate(parent, ColorsConfigurator(this)).items

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }
}
