/*
 * Builds a check box demo whose look is set by a group of boolean flags. getItems hands out a
 * switch bound to each flag, and toRecyclerItem reads those flags to fill every field of a fresh
 * CheckBoxItem.State. buildText supplies the title and, when enabled, the error text. The
 * agreement variant carries a clickable span that calls back into onClickLink. onAction must run
 * before getItems, or the switches are built with a null parent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelVariant
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils.LinkClickSpan
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * navDialog is used only to show the link toast, and resManager only to get a context for
 * resolving the link color.
 */
class CheckBoxDemoDelegate(
    private val navDialog: DialogNavigator,
    private val resManager: ResourceProvider
): DemoDelegate, DemoActionHandler {

    /**
     * Stays null until onAction stores the updater, and getItems passes along whatever is stored
     * at that moment.
     */
    private var parent: DemoStateUpdater? = null

    private var shareholderNews: Boolean = false

    private var bold: Boolean = false

    private var showAvatar: Boolean = false

    private var showColorWheel: Boolean = false

    private var checked: Boolean = false

    /**
     * Starts false, so the check box is disabled until its switch is turned on.
     */
    private var enabled: Boolean = false

    private var selected: Boolean = false

    private var showTextValue: Boolean = false

    private var largeSize: Boolean = false

    private var showAgreement: Boolean = false

    private val colorWheelState = ColorWheelItem.State(
        id = "uikit_color_wheel_item",
        variant = ColorWheelVariant.Multi,
        margins = DpRectPresets.presetRect070
    )

    override fun toRecyclerItem(): RecyclerItem {
        return CheckBoxItem.State(
            id = "uikit_check_box_item_view",
            title = buildText(),
            errorText = if (showTextValue) {
                // Calls buildText a second time, so the error text matches the title; isError
                // below follows the same flag, so error state and error text appear together.
                TextValueState(buildText())
            } else {
                null
            },
            style = if (bold) {
                // Changes only the size, to 24f, and the font weight; every other field keeps the
                // default style's value.
                CheckBoxItem.DEFAULT_STYLE.copy(
                    size = 24.toFloat(),
                    fontStyle = FontStyle.BOLD
                )
            } else {
                CheckBoxItem.DEFAULT_STYLE
            },
            image = if (showAvatar) {
                ImageValue.Url(value = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13")
            } else {
                null
            },
            colorWheelState = if (showColorWheel) {
                colorWheelState
            } else {
                null
            },
            isSelected = checked,
            isEnabled = enabled,
            isError = showTextValue,
            // The kit's check box has no size or separate selected state: a large one is a 48dp row.
            height = if (largeSize) ViewDimension.Dp(48) else null,
            paddings = DpRectPresets.presetRect050
        )
    }

    private fun buildText(): CharSequence {
        // Agreement text takes priority: when showAgreement is on, shareholderNews is ignored, and
        // the short headline is used only when both are off.
        return if(showAgreement) {
            val linkColor = ContextCompat.getColor(resManager.context, R.color.link_default)
            val builder = SpannableStringBuilder()
            builder.append("Соглашаюсь на обработку")
            builder.append(" ")
            val linkClickSpan = LinkClickSpan(::onClickLink)
            // start is the length after "Соглашаюсь на обработку " (24 chars), so both spans cover
            // only the appended "персональных данных".
            var start = builder.length
            var blueSpan = ForegroundColorSpan(linkColor)
            builder.append("персональных данных")
            // With INCLUSIVE_EXCLUSIVE, text inserted at start would join the span, while text
            // appended after the end would not.
            builder.setSpan(
                blueSpan,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                linkClickSpan,
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Copies the builder into an immutable SpannedString, so later edits to the builder
            // cannot change the returned title.
            SpannedString(builder)
        } else if (shareholderNews){
            "Акционер Globaltrans продаст одну из крупнейших компаний"
        }else {
            // Short variant: only the first word of the headline
            val headline = "Акционер Globaltrans продаст одну из крупнейших компаний"
            // The first whitespace is at index 8, so the result is "Акционер"; a headline with no
            // whitespace would give an empty title.
            headline.firstOrNull { it.isWhitespace() }
                ?.let { headline.substring(0, headline.indexOf(it)) }
                ?: ""
        }
    }

    /**
     * Runs when the user taps the span set up in buildText.
     */
    private fun onClickLink() {
        navDialog.showToast("Вы кликнули на персональные данные")
    }

    override fun getType() = ItemType.UiKitElementType(CheckBoxItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // One control per flag read by toRecyclerItem and buildText (selected has no kit state, so no switch).
        addSwitch(::showAgreement)
        addSwitch(::shareholderNews)
        addSwitch(::bold)
        addSwitch(::showAvatar)
        addSwitch(::showColorWheel)
        addSwitch(::checked)
        addSwitch(::enabled)
        addSwitch(::showTextValue)
        addSwitch(::largeSize)
    }.items
}
