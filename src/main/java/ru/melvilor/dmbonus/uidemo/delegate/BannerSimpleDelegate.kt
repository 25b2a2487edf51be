/*
 * Holds the simple banner demo's settings in mutable fields, turns them into a
 * BannerSimpleItem.State for the preview and lists the controls that edit them. getItems binds
 * each control to one of these fields through a property reference, so a change writes straight
 * into this object and the next toRecyclerItem call picks it up. onAction stores the
 * DemoStateUpdater that getItems passes to buildDelegate; until onAction runs, that value is null.
 * getType reports BannerSimpleItem as the kit element being shown.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BannerSimpleDelegate(
    val navDialog: DialogNavigator
) : DemoDelegate, DemoActionHandler {

    /**
     * All flags start false, so a fresh delegate renders fill, image, mode and size with no title,
     * caption, link, button, ads label or click provider.
     */
    var hasButton = false
    var hasAdsLabel = false
    var hasTitle = false
    var hasCaption = false
    var hasLink = false
    var hasClickProvider = false
    var isHorizontal = false
    var isMultiline = false
    /**
     * Starts on the same resource that the image radio group offers as its single option.
     */
    var imageValue: ImageValue = ImageValue.Res(R.drawable.ic_art_happybirthday2)
    /**
     * The defaults Large, Light, PRIMARY, Small and NORMAL are each among the options getItems
     * offers for their group.
     */
    var bannerSize: BannerSimpleItem.Size = BannerSimpleItem.Size.Large()
    var bannerMode: BannerSimpleItem.Mode = BannerSimpleItem.Mode.Light()
    var buttonFill: ButtonItem.Fill = ButtonItem.Fill.PRIMARY
    var buttonSize: ButtonItem.Size = ButtonItem.Size.Small()
    var buttonKind: ButtonItem.Kind = ButtonItem.Kind.NORMAL

    /**
     * Set only by onAction; it stays null on a delegate whose onAction has not run yet.
     */
    var parent: DemoStateUpdater? = null

    /**
     * Builds a new state from the current fields on every call. Each optional part is null while
     * its switch is off. A button tap shows a toast; a banner click does nothing. The kit banner has no multiline,
     * horizontal text or image offset options, so isMultiline and isHorizontal have no switches.
     */
    override fun toRecyclerItem(): RecyclerItem = BannerSimpleItem.State(
        id = "",
        fill = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorGreen),
        image = imageValue,
        mode = bannerMode,
        size = bannerSize,
        title = if (hasTitle) "Title" else null,
        caption = if (hasCaption) "Caption" else null,
        link = if (hasLink) "Link" else null,
        buttonItemState = if (hasButton) ButtonItem.State(
            id = "banner_simple_item_button_item_id",
            text = "C кнопкой",
            fill = buttonFill,
            size = buttonSize,
            kind = buttonKind,
            onClick = BannerButtonClickHandler(this)
        ) else null,
        adsItemState = if (hasAdsLabel) AdsLabelItem.State(
            id = "banner_simple_item_ads_item_id",
            value = "реклама",
        ) else null,
        clickProvider = if (hasClickProvider) BannerSimpleItem.ClickProvider(
            onClickItem = { }
        ) else null
    )

    override fun getType(): ItemType = ItemType.UiKitElementType(BannerSimpleItem::class.java)

    /**
     * Only records the updater and rebuilds nothing, so the controls receive it the next time
     * getItems runs.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Builds a new control list on each call; the property references in the lambda are bound to
     * this delegate, so each control reads and writes these fields.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // The click provider switch is added first, ahead of all the radio groups.
        addSwitch(::hasClickProvider)
        // Mode, size, image and the three button settings are radio groups over their kit values.
        // Every other control is a switch.
        addRadioGroupDefault(::bannerMode, ItemMapper.fromPairs(listOf("Light" to BannerSimpleItem.Mode.Light(), "Dark" to BannerSimpleItem.Mode.Dark())))
        // Three banner sizes are offered, while the button size group offers only Small and
        // Medium.
        addRadioGroupDefault(::bannerSize, ItemMapper.fromPairs(listOf("Small" to BannerSimpleItem.Size.Small(), "Medium" to BannerSimpleItem.Size.Medium(), "Large" to BannerSimpleItem.Size.Large())))
        addRadioGroupDefault(::imageValue, ItemMapper.fromPairs(listOf("happybirthday" to ImageValue.Res(R.drawable.ic_art_happybirthday2))))
        // Kind offers every ButtonItem.Kind entry in declaration order, each labeled by its enum
        // name.
        addRadioGroupDefault(::buttonKind, ItemMapper.fromPairs(ButtonItem.Kind.entries.map { it.name to it }))
        addRadioGroupDefault(::buttonSize, ItemMapper.fromPairs(listOf("Small" to ButtonItem.Size.Small(), "Medium" to ButtonItem.Size.Medium())))
        addRadioGroupDefault(::buttonFill, ItemMapper.fromPairs(listOf("PRIMARY" to ButtonItem.Fill.PRIMARY, "SPECIAL" to ButtonItem.Fill.SPECIAL)))
        addSwitch(::hasButton)
        addSwitch(::hasTitle)
        addSwitch(::hasCaption)
        addSwitch(::hasLink)
        addSwitch(::hasAdsLabel)
    }.items

}
