/*
 * Demos the gallery counter, which can also be drawn over an image inside a BoxContainer.
 * toRecyclerItem reads showBox, current and total on each call. getItems builds a switch bound to
 * showBox and a button whose click handler is a RandomRefreshHandler holding this delegate. parent
 * comes from onAction and is passed on to buildDelegate.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.ui.box.BoxContainer
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.gallerycounter.GalleryCounterItem

class GalleryCounterDemoDelegate: DemoDelegate, DemoActionHandler {

    override fun getType() = ItemType.UiKitElementType(GalleryCounterItem::class.java)

    var parent: DemoStateUpdater? = null

    var showBox = false

    /**
     * Shown as the counter's position out of total, so with the defaults the item starts at 1 of
     * 234.
     */
    var current = 1

    var total = 234

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * When showBox is true, the counter is the second child of a top-centred box, placed after a
     * fixed image. When it is false, an equal counter state is returned on its own.
     */
    override fun toRecyclerItem(): RecyclerItem = if (showBox) BoxContainer.State(
        id = "box_container_id",
        gravity = BoxContainer.Gravity.TOP_CENTER,
        content = listOf(
            ImageItem.State(
                id = "image_id",
                icon = ImageValue.Url(value = "https://avatars.mds.yandex.net/i?id=ad8517c2ad38f9b6016cab2c6bf22694_l-5277036-images-thumbs&n=13")
            ),
            GalleryCounterItem.State(
                currentElement = current,
                totalElements = total
            )
        )
    ) else GalleryCounterItem.State(
        currentElement = current,
        totalElements = total
    )

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // (its controls sat merged in the gift card screen's GiftCardActionLambda)
        addSwitch(::showBox)
        // Inside this builder lambda a bare this would name the lambda's receiver, so the delegate
        // is passed by its label.
        addItem(
            ButtonItem.State(
                id = "button_id",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.FOCUS,
                text = "Generate counts",
                size = ButtonItem.Size.Small(),
                onClick = RandomRefreshHandler(this@GalleryCounterDemoDelegate)
            )
        )
    }.items

}
