/*
 * Drives a UI-kit demo for the notification component, where one delegate keeps every option in
 * mutable fields and toRecyclerItem turns their current values into a single
 * NotificationItem.State on each call. Nested property classes give get/set access to single
 * fields. Nested function objects flip pairs of enable flags or push a fill color to the parent
 * screen. All of them mutate the same receiver, so a change shows up only when toRecyclerItem runs
 * again. Until onAction stores the parent, ApplyFillColor does nothing and getItems hands a null
 * parent to buildDelegate along with a NotificationConfigBuilder.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class NotificationDemoDelegate(
    val navDialog: DialogNavigator,
    val resManager: ResourceProvider
) : DemoDelegate, DemoActionHandler {

    /**
     * Passed straight into the state. Null is a valid value, and ModeProperty can set it back to
     * null.
     */
    var mode: NotificationItem.Mode? = null

    /**
     * showStartIcon alone decides the leading icon, while the trailing icon needs both showEndIcon
     * and iconsEnabled.
     */
    var showStartIcon: Boolean = false
    var showEndIcon: Boolean = false

    /**
     * Each hide flag outranks every style option: when it is set, that text slot is null whatever
     * the style flags say.
     */
    var hideTitle: Boolean = false
    var hideCaption: Boolean = false
    var hideLink: Boolean = false

    // the kit's notification has no dividers: an arrow, a stroke and a clickable link
    var isArrowVisible: Boolean = false
    var hasStroke: Boolean = false
    var isLinked: Boolean = true

    /**
     * Passed to the state unchanged and written through ShowProgressProperty, while the progress
     * bar itself is driven by showProgress.
     */
    var isLoading: Boolean = false
    var showProgress: Boolean = false
    var showSwitch: Boolean = false
    var customStyle: Boolean = false
    var useDefaultStyle: Boolean = false
    var useStyle24: Boolean = false


    /**
     * These enable flags all start true and are written only by the Toggle classes below; a
     * visibility flag has no effect while the enable flag paired with it is false.
     */
    var switchEnabled: Boolean = true
    var progressEnabled: Boolean = true
    var iconsEnabled: Boolean = true
    var linkEnabled: Boolean = true
    var titleEnabled: Boolean = true
    var captionEnabled: Boolean = true

    /**
     * Null until onAction stores it.
     */
    var parent: DemoStateUpdater? = null

    /**
     * Fill also picks the paddings, and Fill.None drops them.
     */
    var fill: NotificationItem.Fill = NotificationItem.Fill.BaseLight

    var size: NotificationItem.Size = NotificationItem.Size.Medium

    /**
     * Rebuilds the whole state from the current fields on every call, with fixed ids for the item,
     * progress bar and switch.
     */
    override fun toRecyclerItem(): RecyclerItem = NotificationItem.State(
        id = "notification",
        size = size,
        fill = fill,
        mode = mode,
        title = if(!hideTitle) {
            // Branches are checked in order, so customStyle outranks useStyle24, which outranks
            // useDefaultStyle. Example: customStyle and useStyle24 both on, titleEnabled false and
            // linkEnabled true gives "title24" with Bold.f150.
            when {
                customStyle && titleEnabled -> TextValueState("titleCustom", TextStyleToken.Bold.f160)
                useStyle24 && linkEnabled -> TextValueState("title24", TextStyleToken.Bold.f150)
                // Under the default style the title slot is null, leaving the caption and link to
                // show the long sample texts.
                useDefaultStyle && captionEnabled -> null
                else -> TextValueState("title")
            }
        } else null,
        caption = if(!hideCaption) {
            when {
                // The customStyle branch here is gated by titleEnabled rather than a caption flag,
                // so switching the title off also drops the custom caption and link styling.
                customStyle && titleEnabled -> TextValueState("captionCustom", TextStyleToken.Regular.f125 + ColorToken.Focus.normal)
                useStyle24 && linkEnabled -> TextValueState("caption24", TextStyleToken.Regular.f150)
                useDefaultStyle && captionEnabled -> TextValueState("В России утвердили стандарты «все включено» и «ультра все включено». Отели из первой категории должны будут с июля предоставлять на обед и ужин отечественный алкоголь в неограниченном количестве, а из второй — еще и импортный", TextStyleToken.Regular.f100)
                else -> TextValueState("caption")
            }
        } else null,
        link = if(!hideLink) {
            when {
                customStyle && titleEnabled -> TextValueState("linkCustom", TextStyleToken.ExtraBold.f35)
                useStyle24 && linkEnabled -> TextValueState("link24", TextStyleToken.Regular.f150)
                useDefaultStyle && captionEnabled -> TextValueState("Страница ГОСТа есть на сайте ведомства; там указано, что нормы начнут действовать 30 июня",TextStyleToken.Regular.f100)
                else -> TextValueState("link")
            }
        } else null,
        leadingIcon = if(showStartIcon) ImageValue.Res(R.drawable.ic_child_head) else null,
        trailingIcon = if (showEndIcon && iconsEnabled) ImageValue.Res(R.drawable.ic_child_head) else null,
        isArrowVisible = isArrowVisible,
        hasStroke = hasStroke,
        isLoading = isLoading,
        progressBar = if (showProgress && progressEnabled) ProgressBarCircleItem.State(id = "progress", progressImage = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_delivery, 25) else null,
        switch = if(showSwitch && switchEnabled) SwitchItem.State(id = "switcher", isSelected = false, onClick = SwitchStateHandler(this)) else null,
        isLinked = isLinked,
        paddings = if (fill is NotificationItem.Fill.None) DpRectPresets.noPadding else DpRectPresets.notificationPadding,
        onViewClick = NotificationStateHandler(),
    )

    /**
     * Passes the current parent, which is still null if onAction has not run.
     */
    override fun getItems(): List<DemoItem> {
        return buildDelegate(parent, NotificationConfigBuilder(this)).items
    }

    /**
     * Each wrapper reads and writes exactly one field of the receiver, with no check or side
     * effect. The field touched does not always match the class name, as noted at each one that
     * differs.
     */
    class SizeProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): NotificationItem.Size = receiver.size

        fun set(value: NotificationItem.Size) {
            receiver.size = value
        }
    }
    class CustomStyleProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.customStyle

        fun set(value: Boolean) {
            receiver.customStyle = value
        }
    }
    class UseDefaultStyleProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.useDefaultStyle

        fun set(value: Boolean) {
            receiver.useDefaultStyle = value
        }
    }

    class UseStyle24Property(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.useStyle24

        fun set(value: Boolean) {
            receiver.useStyle24 = value
        }
    }

    /**
     * Reads and writes showProgress, which together with progressEnabled shows the progress bar.
     */
    class ShowSwitchProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.showProgress

        fun set(value: Boolean) {
            receiver.showProgress = value
        }
    }

    /**
     * Reads and writes isLoading.
     */
    class ShowProgressProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.isLoading

        fun set(value: Boolean) {
            receiver.isLoading = value
        }
    }
    /**
     * Reads and writes showSwitch, which together with switchEnabled shows the switch.
     */
    class QuickActionFlagProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.showSwitch

        fun set(value: Boolean) {
            receiver.showSwitch = value
        }
    }

    class ShowStartIconProperty(private val receiver: NotificationDemoDelegate){
        fun get(): Boolean = receiver.showStartIcon

        fun set(value: Boolean) {
            receiver.showStartIcon = value
        }
    }
    class ShowEndIconProperty(private val receiver: NotificationDemoDelegate){
        fun get(): Boolean = receiver.showEndIcon

        fun set(value: Boolean) {
            receiver.showEndIcon = value
        }
    }

    /**
     * Reads and writes isLinked.
     */
    class ShowDividerProperty(private val receiver: NotificationDemoDelegate){
        fun get(): Boolean = receiver.isLinked

        fun set(value: Boolean) {
            receiver.isLinked = value
        }
    }
    /**
     * Reads and writes isArrowVisible.
     */
    class HasTopDividerProperty(private val receiver: NotificationDemoDelegate){
        fun get(): Boolean = receiver.isArrowVisible

        fun set(value: Boolean) {
            receiver.isArrowVisible = value
        }
    }
    /**
     * Reads and writes hasStroke.
     */
    class HasBottomDividerProperty(private val receiver: NotificationDemoDelegate){
        fun get(): Boolean = receiver.hasStroke

        fun set(value: Boolean) {
            receiver.hasStroke = value
        }
    }

    class FillProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): NotificationItem.Fill = receiver.fill

        fun set(value: NotificationItem.Fill) {
            receiver.fill = value
        }
    }
    class ModeProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): NotificationItem.Mode? = receiver.mode

        fun set(value: NotificationItem.Mode?) {
            receiver.mode = value
        }
    }
    class HideTitleProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.hideTitle

        fun set(value: Boolean) {
            receiver.hideTitle = value
        }
    }
    class HideCaptionProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.hideCaption

        fun set(value: Boolean) {
            receiver.hideCaption = value
        }
    }
    class HideLinkProperty(private val receiver: NotificationDemoDelegate) {
        fun get(): Boolean = receiver.hideLink

        fun set(value: Boolean) {
            receiver.hideLink = value
        }
    }

    // The toggles below disable two dependent options while the checked one is on
    class ToggleWidthAndVisibility(private val receiver: NotificationDemoDelegate) : (Boolean) -> Unit {
        /**
         * Each toggle sets its first flag to the negation of value and copies that into its second
         * flag, so false re-enables both. Toggles share flags, and whichever ran last decides a
         * shared one: ToggleWidthAndVisibility(true) followed by ToggleProgressAndSwitch(false)
         * leaves progressEnabled and iconsEnabled true.
         */
        override fun invoke(value: Boolean) {
            receiver.progressEnabled = !value
            receiver.iconsEnabled = receiver.progressEnabled
        }
    }
    class ToggleUnderlineAndWidth(private val receiver: NotificationDemoDelegate) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // switchEnabled is also written by ToggleProgressAndSwitch, and iconsEnabled by
            // ToggleWidthAndVisibility.
            receiver.switchEnabled = !value
            receiver.iconsEnabled = receiver.switchEnabled
        }
    }
    class ToggleProgressAndSwitch(private val receiver: NotificationDemoDelegate) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            receiver.progressEnabled = !value
            receiver.switchEnabled = receiver.progressEnabled
        }
    }
    class ToggleEnabledAndVisibility(private val receiver: NotificationDemoDelegate) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // titleEnabled is also written by ToggleSizeAndVisibility, and it gates the
            // customStyle branch for all three texts, not just the title.
            receiver.titleEnabled = !value
            receiver.linkEnabled = receiver.titleEnabled
        }
    }

    class ToggleSizeAndVisibility(private val receiver: NotificationDemoDelegate) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            receiver.titleEnabled = !value
            receiver.captionEnabled = receiver.titleEnabled
        }
    }
    class ToggleSizeAndEnabled(private val receiver: NotificationDemoDelegate) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // linkEnabled gates the useStyle24 branch for all three texts, and captionEnabled
            // gates the useDefaultStyle branch.
            receiver.linkEnabled = !value
            receiver.captionEnabled = receiver.linkEnabled
        }
    }

    // Passes the background color matching the selected fill to the parent screen
    class ApplyFillColor(private val receiver: NotificationDemoDelegate) : (NotificationItem.Fill) -> Unit {
        override fun invoke(value: NotificationItem.Fill) {
            // Only Fill.Default maps to base_normal. Every other fill, None included, maps to
            // surface_primary.
            val colorRes = if (value == NotificationItem.Fill.Default) R.color.base_normal else R.color.surface_primary
            // The resource is resolved to a color int through the resource provider's context
            // before it is passed on. With no parent stored, the safe call skips the whole update.
            receiver.parent?.updateSelectedIndex(ContextCompat.getColor(receiver.resManager.context, colorRes))
        }

    }
    /**
     * Reports the kit's NotificationItem class as this delegate's item type.
     */
    override fun getType(): ItemType = ItemType.UiKitElementType(NotificationItem::class.java)

    /**
     * Stores the parent for later use by getItems and ApplyFillColor; a second call replaces the
     * earlier parent.
     */
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

}
