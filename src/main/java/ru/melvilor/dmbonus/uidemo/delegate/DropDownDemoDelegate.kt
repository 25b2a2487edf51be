/*
 * Previews one drop-down row inside a recycler container, with switches for text length, bold
 * styling, an icon on either side and an avatar. getItems builds the switches over this delegate's
 * fields through DropDownConfigurations, passing along the DemoStateUpdater stored by onAction.
 * toRecyclerItem reads the same fields to build a new container state on every call. The row's
 * click handler does nothing, so the preview only shows layout.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dropdown.DropDownItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class DropDownDemoDelegate : DemoDelegate, DemoActionHandler{

    /**
     * Null until onAction stores it, and getItems passes it to buildDelegate as it is.
     */
    private var parent: DemoStateUpdater? = null

    private var fullText: Boolean = false
    private var bold: Boolean = false
    private var showLeftIcon = false
    private var showRightIcon = false
    private var showAvatar = false
    /**
     * The kit's DropDownItem has no enabled state, so this has no switch (as RadioBox's active and divider).
     */
    private var enabled = false

    override fun getItems(): List<DemoItem> = buildDelegate(parent, DropDownConfigurations()).items
    override fun getType(): ItemType = ItemType.UiKitElementType(DropDownItem::class.java)

    override fun toRecyclerItem(): RecyclerItem {
        val text = if (fullText) {
            DEMO_TEXT
        } else {
            // Short variant: only the text before the first whitespace
            val firstWhitespace = DEMO_TEXT.firstOrNull { it.isWhitespace() }
            // indexOf finds the same first whitespace that firstOrNull matched. With no whitespace
            // at all, the short text is empty. For a text "ab cd", firstOrNull gives the space,
            // indexOf gives 2 and the result is "ab".
            firstWhitespace?.let { DEMO_TEXT.substring(0, DEMO_TEXT.indexOf(it)) } ?: ""
        }
        // Title and caption copy one text state, so both show the same text and differ only in the
        // style chosen by bold. With bold off, both styles are null.
        val textState = TextValueState(text)
        // The row is the only entry of a RecyclerContainerItem, which carries the outer margin.
        return RecyclerContainerItem.State(
            id = "uikit_container_item_view",
            dmMargin = DpRectPresets.presetRect028,
            recyclerState = listOf(
                DropDownItem.State(
                    id = "uikit_drop_down_item_view",
                    title = textState.copy(
                        style = if (bold) TextStyleToken.ExtraBold.f135 + ColorToken.Text.primary else null
                    ),
                    caption = textState.copy(
                        style = if (bold) TextStyleToken.Bold.f60 + ColorToken.Base.light1 else null
                    ),
                    leadingIcon = if (showLeftIcon) storeIcon else null,
                    trailingIcon = if (showRightIcon) storeIcon else null,
                    image = if (showAvatar) ImageValue.Url(AVATAR_URL) else null,
                    onClick = {}
                )
            )
        )
    }
    override fun onAction(parent: DemoStateUpdater) { this.parent = parent }

    /**
     * Each switch writes its Boolean through a bound reference. None needs an updater, because
     * toRecyclerItem derives everything from the flags.
     */
    private inner class DropDownConfigurations : Function1<DelegateBuilder, Unit> {
        override fun invoke(builder: DelegateBuilder) {
            with(builder) {
                addSwitch(
                    ::fullText,
                )
                addSwitch(
                    ::bold,
                )
                addSwitch(
                    ::showLeftIcon,
                )
                addSwitch(
                    ::showRightIcon,
                )
                addSwitch(
                    ::showAvatar,
                )
            }
        }
    }

    /**
     * storeIcon is one ImageValue shared by the leading and trailing slots. The avatar URL is used
     * only while showAvatar is on.
     */
    private companion object {
        const val DEMO_TEXT = "Акционер Globaltrans продаст одну из крупнейших компаний"
        const val AVATAR_URL = "https://avatars.mds.yandex.net/i?id=96cefefeffcbfd3a7daaf0b7f8754359_l-5503033-images-thumbs&n=27&h=480&w=480"
        val storeIcon = ImageValue.Res(R.drawable.ic_pin_store)
    }

}
