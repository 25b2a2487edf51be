package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildConfigurations
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * The mutable fields below are the only input to the rendered banner. The property references in
 * getItems edit them in place.
 */
class BannerSimpleDelegate(
    val navDialog: DialogNavigator
) : DemoDelegate, DemoActionHandler {

    /**
     * All switches start off, so the first banner has no title, caption, link, button, ads label
     * or click provider.
     */
    var hasButton = false
    var hasAdsLabel = false
    var hasTitle = false
    var hasCaption = false
    var hasLink = false
    var hasClickProvider = false
    var isHorizontal = false
    var isMultiline = false
    var imageValue: ImageValue = ImageValue.Res(R.drawable.ic_art_happybirthday2)
    var bannerSize: BannerSimpleItem.Size = BannerSimpleItem.Size.Large()
    var bannerMode: BannerSimpleItem.Mode = BannerSimpleItem.Mode.Light()
    var buttonFill: ButtonItem.Fill = ButtonItem.Fill.PRIMARY
    var buttonSize: ButtonItem.Size = ButtonItem.Size.Small()
    var buttonKind: ButtonItem.Kind = ButtonItem.Kind.NORMAL

    /**
     * Stays null until onAction runs. getItems passes whatever is stored, null included.
     */
    var parent: DemoStateUpdater? = null

    /**
     * Builds a new state from the current fields on every call. Each optional part is null while
     * its switch is off. Button taps and banner or link clicks do nothing.
     */
    override fun toRecyclerItem(): RecyclerItem = BannerSimpleItem.State(
        id = "",
        backgroundColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorGreen),
        imageValue = imageValue,
        mode = bannerMode,
        size = bannerSize,
        imageCenterOffset = DpRectPresets.presetRect050,
        title = if (hasTitle) "Title" else null,
        caption = if (hasCaption) "Caption" else null,
        link = if (hasLink) "Link" else null,
        isMultilineText = isMultiline,
        isHorizontalText = isHorizontal,
        button = if (hasButton) ButtonItem.State(
            id = "banner_simple_item_button_item_id",
            text = "C кнопкой",
            fill = buttonFill,
            size = buttonSize,
            kind = buttonKind,
            onClick = { }
        ) else null,
        adsLabel = if (hasAdsLabel) AdsLabelItem.State(
            id = "banner_simple_item_ads_item_id",
            text = "реклама",
            padding = DpRectPresets.adsLabelPadding
        ) else null,
        clickProvider = if (hasClickProvider) BannerSimpleItem.ClickProvider(
            onBannerClick = { },
            onLinkClick = { }
        ) else null
    )

    override fun getType(): ItemType = ItemType.UiKitElementType(BannerSimpleItem::class.java)

    /**
     * Keeps only the latest parent, so a later call replaces the earlier one.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Each reference wraps this instance, so toggling a control writes straight into the fields
     * read by toRecyclerItem. Button kind, size and fill change nothing visible while hasButton is
     * false.
     */
    override fun getItems(): List<DemoItem> = buildConfigurations(parent) {
        addSwitchDefaults(
            this,
            BannerSimpleClickProviderProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "hasClickProvider", "getHasClickProvider()Z", 0
            ),
            null, false, 6
        )
        // Mode, size, image and the three button settings use enum radio boxes. Every other
        // control is a switch.
        addEnumRadioBox(
            BannerSimpleModeProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "bannerMode", "getBannerMode()Lru/melvilor/dmbonus/uikit/banner/BannerSimpleItem\$Mode;", 0
            )
        )
        addEnumRadioBox(
            BannerSimpleSizeProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "bannerSize", "getBannerSize()Lru/melvilor/dmbonus/uikit/banner/BannerSimpleItem\$Size;", 0
            )
        )
        addEnumRadioBox(
            BannerSimpleImageValueProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "imageValue", "getImageValue()Lru/melvilor/dmbonus/uikit/ImageValue;", 0
            )
        )
        addEnumRadioBox(
            BannerSimpleButtonKindProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "buttonKind", "getButtonKind()Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Kind;", 0
            )
        )
        addEnumRadioBox(
            BannerSimpleButtonSizeProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "buttonSize", "getButtonSize()Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Size;", 0
            )
        )
        addEnumRadioBox(
            BannerSimpleButtonFillProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "buttonFill", "getButtonFill()Lru/melvilor/dmbonus/uikit/button/ButtonItem\$Fill;", 0
            )
        )
        addSwitchDefaults(
            this,
            BannerSimpleButtonProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "hasButton", "getHasButton()Z", 0
            ),
            null, false, 6
        )
        addSwitchDefaults(
            this,
            BannerSimpleTitleProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "hasTitle", "getHasTitle()Z", 0
            ),
            null, false, 6
        )
        addSwitchDefaults(
            this,
            BannerSimpleCaptionProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "hasCaption", "getHasCaption()Z", 0
            ),
            null, false, 6
        )
        addSwitchDefaults(
            this,
            BannerSimpleMultilineProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "isMultiline", "isMultiline()Z", 0
            ),
            null, false, 6
        )
        addSwitchDefaults(
            this,
            BannerSimpleHorizontalProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "isHorizontal", "isHorizontal()Z", 0
            ),
            null, false, 6
        )
        addSwitchDefaults(
            this,
            BannerSimpleLinkProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "hasLink", "getHasLink()Z", 0
            ),
            null, false, 6
        )
        addSwitchDefaults(
            this,
            BannerSimpleAdsLabelProperty(
                this@BannerSimpleDelegate, BannerSimpleDelegate::class.java,
                "hasAdsLabel", "getHasAdsLabel()Z", 0
            ),
            null, false, 6
        )
    }.items

}
