/*
 * Demo delegate for the tile menu component. Its public vars hold the chosen settings. getItems
 * builds the configuration controls through TileMenuConfigurator, and toRecyclerItem turns the
 * current settings into a single TileMenuItem.State preview. onAction should run before getItems
 * so the builder receives the updater; until then parent is null and is passed on as null.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect050

class TileMenuDemoDelegate : DemoDelegate, DemoActionHandler {

    override fun getType(): ItemType =
        ItemType.UiKitElementType(TileMenuItem::class.java)

    /**
     * These settings are changed by the configuration controls and read again on each
     * toRecyclerItem call.
     */
    var fill: TileMenuItem.Fill = TileMenuItem.Fill.PRIMARY
    var tileSize: TileMenuItem.TileSize = TileMenuItem.TileSize.BIG
    var res: ImageValue.Res? = null
    var showTitle: Boolean = true
    var showCaption: Boolean = false
    var showCount: Boolean = false
    var showImage: Boolean = false

    private var parent: DemoStateUpdater? = null

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> {
        return buildDelegate(parent, TileMenuConfigurator(this)).items
    }

    /**
     * Each optional part is dropped through takeIf when its flag is off. With the defaults, the
     * tile shows only the title, with no caption, badge count, image or leading icon, since res
     * starts as null.
     */
    override fun toRecyclerItem(): RecyclerItem {
        return TileMenuItem.State(
            id = "melvilor_id_tile_menu_demo",
            title = "Title".takeIf { showTitle },
            caption = "Caption".takeIf { showCaption },
            badgeCount = 9.takeIf { showCount },
            size = TileMenuItem.Size(tileSize = tileSize),
            image = TileMenuItem.Image(
                url = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13"
            ).takeIf { showImage },
            fill = fill,
            leadingIcon = res,
            margins = presetRect050
        )
    }
}
