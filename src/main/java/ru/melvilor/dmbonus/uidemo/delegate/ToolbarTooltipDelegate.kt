/*
 * Demonstrates the onboarding tooltip in two modes, switched by hidden. When hidden is false,
 * getItems lists controls that write straight into the style fields, and toRecyclerItem previews a
 * BoardingTooltipItem built from them. When hidden is true, the preview is dropped and getItems
 * shows a back button plus a test button whose click goes to TooltipAnchorListener.
 * showTooltipTest flips between the modes and notifies parent, so onAction must have set parent
 * first. TooltipAnchor bundles an anchor view, tooltip state and position for eventChannel, which
 * the outside reads through eventFlow.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.view.Gravity
import android.view.View

import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.mapper.TextItemMapper
import ru.melvilor.dmbonus.uidemo.ui.TestOnBoardingTooltipItem
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ToolbarTooltipDelegate(
    val navDialog: DialogNavigator,
    private val uiDemoDelegateItemsMapper: TextItemMapper,
) : DemoDelegate, DemoActionHandler {

    /**
     * Set by onAction. getItems and showTooltipTest both read it and throw if it is still unset.
     */
    lateinit var parent: DemoStateUpdater

    /**
     * CONFLATED keeps only the newest TooltipAnchor. A send never suspends, and an unread anchor
     * is replaced by the next one.
     */
    val eventChannel = Channel<TooltipAnchor>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each anchor to just one collector, so with several collectors each
     * anchor reaches only one of them.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * True means test mode: there is no preview item, and getItems returns the back button and
     * test button instead of the option controls.
     */
    var hidden: Boolean = false

    var showNewLabel: Boolean = true
    var width: TooltipWidth = TooltipWidth.DEFAULT_WIDTH
    var titleStyle: TitleStyle = TitleStyle.DEFAULT_TITLE_STYLE
    var captionStyle: CaptionStyle = CaptionStyle.DEFAULT_CAPTION_STYLE
    var gravity: TooltipGravity = TooltipGravity.CENTER
    var position: TooltipPosition = TooltipPosition.TOP

    /**
     * A template without a click handler. getItems copies it with a handler that leaves test mode.
     */
    private val backButton: ButtonItem.State =
        ButtonItem.State(
            id = "",
            text = "Вернуться к выбору",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            dmPadding = DpRectPresets.presetRect050,
        )

    /**
     * A click enters test mode. Because the handler calls showTooltipTest, parent must be set by
     * the time it is clicked.
     */
    private val createTestEnvButton: ButtonItem.State =
        ButtonItem.State(
            id = "",
            text = "Создать Тестовую среду",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            dmPadding = DpRectPresets.presetRect050,
            onClick = { showTooltipTest(true) },
        )

    /**
     * Carries what a popup needs: the view to anchor to, the tooltip content, and the side on
     * which to show it.
     */
    class TooltipAnchor(
        val anchorView: View,
        val boardingTooltipState: BoardingTooltipItem.State,
        val position: BoardingTooltipOverlayPopup.Position,
    )

    override fun getType(): ItemType =
        ItemType.UiKitElementType(BoardingTooltipItem::class.java)

    override fun getItems(): List<DemoItem> {
        if (hidden) {
            return buildDelegate(parent) {
                // The back button first, then the test button the tooltip anchors to.
                addItems(listOf(
                    backButton.copy(onClick = { showTooltipTest(false) }),
                    TestOnBoardingTooltipItem.State(
                        "melvilor_id_text_onboarding",
                        ButtonItem.State(id = "", kind = ButtonItem.Kind.MAIN, fill = ButtonItem.Fill.PRIMARY, size = ButtonItem.Size.Medium(),
                            text = "\u041a\u043b\u0438\u043a\u043d\u0438!", dmPadding = DpRectPresets.buttonPadding),
                        gravity.gravity,
                        onClick = TooltipAnchorListener(this@ToolbarTooltipDelegate),
                    ),
                ))
            }.items
        } else {
            return buildDelegate(parent) {
                // Property references let each control read and write the delegate's own fields;
                // for example, the switch toggles showNewLabel.
                addSwitch(::showNewLabel)
                // The title style can only be picked while the title is shown
                if (showNewLabel) addRadioGroup(::titleStyle, {}, ItemMapper.fromPairs(TitleStyle.entries.map { it.text to it }))
                addRadioGroup(::captionStyle, {}, ItemMapper.fromPairs(CaptionStyle.entries.map { it.text to it }))
                addRadioGroup(::width, {}, ItemMapper.fromPairs(TooltipWidth.entries.map { it.text to it }))
                // A text item acting as a heading, not a button. createTestEnvButton follows at
                // the end of the list.
                addItem(uiDemoDelegateItemsMapper.toTextItemState("Создать Тестовую среду"))
                addRadioGroup(::gravity, {}, ItemMapper.fromPairs(TooltipGravity.entries.map { it.text to it }))
                addRadioGroup(::position, {}, ItemMapper.fromPairs(TooltipPosition.entries.map { it.text to it }))
                addItem(createTestEnvButton)
            }.items
        }
    }

    /** The test environment hides the preview and shows the anchor button; the back button returns. */
    private fun showTooltipTest(show: Boolean) {
        // hidden must change before onEvent, so that anything parent reads afterwards already
        // reflects the new mode.
        hidden = show
        parent.onEvent()
    }

    /**
     * Null in test mode, so the preview tooltip is absent while the anchor button is shown.
     */
    override fun toRecyclerItem(): RecyclerItem? =
        if (!hidden) buildTooltipState() else null

    /**
     * title is null when showNewLabel is off. Each style field supplies its enum's value; for
     * example, width DEFAULT_WIDTH gives ViewDimension.Dp(280).
     */
    fun buildTooltipState() = BoardingTooltipItem.State(
        id = "boarding_tooltip",
        title = if (showNewLabel) {
            BoardingTooltipItem.Text("Кое-что новое!", titleStyle.value)

        } else {
            null
        },
        caption = BoardingTooltipItem.Text("Добавьте своего\nпитомца и получайте предложения для вас", captionStyle.value),
        width = width.value,
        elevation = if (!hidden) 1.dp else null,
        buttonNarrowCaption = "Добавить питомца",
        onClickClose = CloseBannerAction(this),
        onClickButtonNarrow = ButtonNarrowClickAction(this)
    )

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    //Styles

    enum class TooltipWidth(val value: ViewDimension, val text: String) {
        /**
         * text is the label shown in the radio group. value is what reaches the tooltip state.
         */
        DEFAULT_WIDTH(ViewDimension.Dp(280), "DEFAULT 280px"),
        CENTRE_WIDTH(ViewDimension.Dp(200), "200px"),
        CENTRE_MIN_WIDTH(ViewDimension.Dp(150), "150px"),
        MATCH_WIDTH(ViewDimension.MatchParent, "По всей ширине")
    }

    /**
     * value is a style resource id, passed to BoardingTooltipItem.Text together with the title
     * string.
     */
    enum class TitleStyle(val value: Int, val text: String) {
        DEFAULT_TITLE_STYLE(R.style.Bold_135B_BaseDark, "Дефолтный стиль 20px"),
        UP_TITLE_STYLE(R.style.Bold_160B_BaseDark, "28px")
    }

    enum class CaptionStyle(val value: Int, val text: String) {
        DEFAULT_CAPTION_STYLE(R.style.Regular_135_BaseDark, "Дефолтный стиль 20px"),
        UP_CAPTION_STYLE(R.style.Regular_160_BaseDark, "28px")
    }

    enum class TooltipGravity(val gravity: Int, val text: String) {
        /**
         * Gravity flags are combined with bitwise or, one vertical and one horizontal; for
         * example, BOTTOM_RIGHT is Gravity.BOTTOM or Gravity.RIGHT. gravity.gravity is passed to
         * the test button item.
         */
        TOP_LEFT(Gravity.TOP or Gravity.LEFT, "Сверху слева"),
        TOP_CENTER(Gravity.TOP or Gravity.CENTER_HORIZONTAL, "Сверху по центру"),
        TOP_RIGHT(Gravity.TOP or Gravity.RIGHT, "Сверху справа"),
        /**
         * Gravity.CENTER alone already centres on both axes, so it needs no second flag.
         */
        CENTER(Gravity.CENTER, "По центру"),
        CENTER_LEFT(Gravity.CENTER_VERTICAL or Gravity.LEFT, "Слева в центре"),
        CENTER_RIGHT(Gravity.CENTER_VERTICAL or Gravity.RIGHT, "Справа в центре"),
        BOTTOM_CENTER(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, "Снизу в центре"),
        BOTTOM_LEFT(Gravity.BOTTOM or Gravity.LEFT, "Снизу слева"),
        BOTTOM_RIGHT(Gravity.BOTTOM or Gravity.RIGHT, "Снизу справа")
    }

    /**
     * Maps each choice to BoardingTooltipOverlayPopup.Position, the same type that
     * TooltipAnchor.position holds.
     */
    enum class TooltipPosition(val position: BoardingTooltipOverlayPopup.Position, val text: String) {
        TOP(BoardingTooltipOverlayPopup.Position.Top, "Отобразить Сверху"),
        LEFT(BoardingTooltipOverlayPopup.Position.Left, "Отобразить Слева"),
        RIGHT(BoardingTooltipOverlayPopup.Position.Right, "Отобразить Справа"),
        BOTTOM(BoardingTooltipOverlayPopup.Position.Bottom, "Отобразить снизу")
    }
}
