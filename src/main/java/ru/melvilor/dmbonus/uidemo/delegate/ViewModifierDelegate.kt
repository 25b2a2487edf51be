/*
 * Keeps the settings of a view-modifier demo as enum-backed mutable fields and turns them into one
 * demo list item. The settings list comes from buildDelegate, which gets the parent updater
 * captured by onAction and a ViewModifierConfigLambda wrapping this instance. Until onAction runs,
 * that updater is null. toRecyclerItem reads every field and chains width, height, shadow,
 * background, paddings, margins and finally a corner onto a fresh Modifier. The Random options
 * pick a new value on each call, so two builds with unchanged settings can differ.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.background
import ru.melvilor.dmbonus.uikit.corner
import ru.melvilor.dmbonus.uikit.height
import ru.melvilor.dmbonus.uikit.margins
import ru.melvilor.dmbonus.uikit.paddings
import ru.melvilor.dmbonus.uikit.shadow
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.BorderType
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets

class ViewModifierDelegate : DemoDelegate, DemoActionHandler {

    override fun getType(): ItemType = ItemType.AdditionalType("ViewModifier")

    /**
     * Null until onAction stores an updater. getItems hands it to buildDelegate as it is.
     */
    var parent: DemoStateUpdater? = null

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * The defaults give a wrap-content view with no shadow, spacing, corner or border. The border
     * fields matter only when cornerType is SimpleBorder or DashBorder.
     */
    var width: WidthMode = WidthMode.Wrap
    var height: HeightMode = HeightMode.Wrap
    var shadow: ShadowSize = ShadowSize.Disabled
    var borderEnabled: BorderToggle = BorderToggle.Disabled

    var margin: MarginSize = MarginSize.NONE
    var padding: PaddingSize = PaddingSize.NONE

    var backgroundStyle: BackgroundStyle = BackgroundStyle.Primary

    var cornerSize: CornerSizeMode = CornerSizeMode.NONE
    /**
     * Passed unchanged to the Simple, SimpleBorder and DashBorder corners.
     */
    var roundMode: RoundOutlineProvider.RoundMode = RoundOutlineProvider.RoundMode.NONE
    var borderWidth: BorderWidthMode = BorderWidthMode.NONE
    var borderStyle: BorderColorStyle = BorderColorStyle.Secondary
    var cornerType: CornerType = CornerType.NONE


    /**
     * Builds the list anew on each call from the current parent and a lambda wrapping this
     * delegate.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent, ViewModifierConfigLambda(this)).items


    override fun toRecyclerItem(): RecyclerItem {
        // Width, height and shadow come straight from the enum presets. For example,
        // WidthMode.Small gives 100 dp and ShadowSize.Enabled gives 10 dp.
        val modifier = Modifier()
            .width(width.value)
            .height(height.value)
            .shadow(shadow.value)
        val backgroundColor = when (backgroundStyle) {
            BackgroundStyle.Primary -> ColorToken.Primary.normal
            BackgroundStyle.Secondary -> ColorToken.Secondary.light3
            // Random draws one of ten tokens each time an item is built, so a rebuild can change
            // the color.
            BackgroundStyle.Random -> listOf(
                ColorToken.Extra.extra10,
                ColorToken.Extra.extra50,
                ColorToken.Extra.extra120,
                ColorToken.Common.DM.normal,
                ColorToken.Common.ZOO.normal,
                ColorToken.Surface.primary,
                ColorToken.Surface.tertiary,
                ColorToken.Focus.normal,
                ColorToken.Note.normal,
                ColorToken.Nice.normal
            ).random()
        }

        // Paddings are applied before margins, and the corner is added last in finalModifier.
        val updated = modifier
            .background(backgroundColor)
            .paddings(padding.value)
            .margins(margin.value)


        // NONE uses the default corner and ignores cornerSize, roundMode and all border fields.
        // Simple uses only the radius and roundMode.
        val cornerView = when(cornerType) {
            CornerType.NONE -> ViewCorner.Default()
            CornerType.Simple -> ViewCorner.Simple(cornerRadius(), roundMode)

            // borderEnabled.value is only passed as an argument here, so a Disabled toggle still
            // builds a Border corner with the chosen width and color.
            CornerType.SimpleBorder -> {
                val cornerStroke = BorderType.Simple(
                    borderWidthDp(),
                    borderColor(),
                    borderEnabled.value
                )
                ViewCorner.Border(cornerRadius(), roundMode, cornerStroke)
            }
            // Works like SimpleBorder but with a dashed stroke. The dashes and gaps are fixed at 4
            // dp each, whatever the border width.
            CornerType.DashBorder -> {
                val cornerStroke = BorderType.Dashed(
                    borderWidthDp(),
                    borderColor(),
                    borderEnabled.value,
                    dashLength = ViewDimension.Dp(4),
                    gapLength = ViewDimension.Dp(4),
                )
                ViewCorner.Border(cornerRadius(), roundMode, cornerStroke)
            }
        }

        val finalModifier = updated.corner(cornerView)

        // The id and text are fixed, so each build yields an item with the same id.
        return UiDemoViewModifierItem.State(
            id = "modifier_view_id",
            text = "Test",
            modifier = finalModifier,
        )
    }

    /**
     * Maps cornerSize to a radius: NONE gives 0 dp, Small 6, Big 24, and Random an even value from
     * 6 to 24. Each border branch calls this once per build.
     */
    fun cornerRadius(): ViewDimension.Dp = when(cornerSize) {
        CornerSizeMode.NONE -> ViewDimension.Dp(0)
        CornerSizeMode.Small -> ViewDimension.Dp(6)
        CornerSizeMode.Big -> ViewDimension.Dp(24)
        CornerSizeMode.Random -> listOf(
            ViewDimension.Dp(6),
            ViewDimension.Dp(8),
            ViewDimension.Dp(10),
            ViewDimension.Dp(12),
            ViewDimension.Dp(14),
            ViewDimension.Dp(16),
            ViewDimension.Dp(18),
            ViewDimension.Dp(20),
            ViewDimension.Dp(22),
            ViewDimension.Dp(24),
        ).random()
    }

    /**
     * Secondary and Primary map to the dark shade of their token. Random draws from the same ten
     * tokens as the background but independently, so the border and background colors may match.
     */
    fun borderColor(): ColorValue = when(borderStyle) {
        BorderColorStyle.Secondary -> ColorToken.Secondary.dark
        BorderColorStyle.Primary -> ColorToken.Primary.dark
        BorderColorStyle.Random -> listOf(
            ColorToken.Extra.extra10,
            ColorToken.Extra.extra50,
            ColorToken.Extra.extra120,
            ColorToken.Common.DM.normal,
            ColorToken.Common.ZOO.normal,
            ColorToken.Surface.primary,
            ColorToken.Surface.tertiary,
            ColorToken.Focus.normal,
            ColorToken.Note.normal,
            ColorToken.Nice.normal,
        ).random()
    }

    /**
     * Random picks a whole dp value from 2 to 10, which spans beyond Big's 8 dp.
     */
    fun borderWidthDp(): ViewDimension.Dp = when(borderWidth) {
        BorderWidthMode.NONE -> ViewDimension.Dp(0)
        BorderWidthMode.Small -> ViewDimension.Dp(2)
        BorderWidthMode.Big -> ViewDimension.Dp(8)
        BorderWidthMode.Random -> listOf(
            ViewDimension.Dp(2),
            ViewDimension.Dp(3),
            ViewDimension.Dp(4),
            ViewDimension.Dp(5),
            ViewDimension.Dp(6),
            ViewDimension.Dp(7),
            ViewDimension.Dp(8),
            ViewDimension.Dp(9),
            ViewDimension.Dp(10),
        ).random()
    }


    /**
     * Small and Big are fixed dp sizes. Wrap and Match leave the sizing to the layout.
     */
    enum class WidthMode(val value: ViewDimension) {
        Small(ViewDimension.Dp(100)),
        Big(ViewDimension.Dp(300)),
        Wrap(ViewDimension.WrapContent),
        Match(ViewDimension.MatchParent),
    }

    enum class HeightMode(val value: ViewDimension) {
        Small(ViewDimension.Dp(100)),
        Big(ViewDimension.Dp(300)),
        Wrap(ViewDimension.WrapContent),
        Match(ViewDimension.MatchParent),
    }

    /**
     * Disabled still calls shadow(), with 0 dp.
     */
    enum class ShadowSize(val value: ViewDimension.Dp) {
        Enabled(ViewDimension.Dp(10)),
        Disabled(ViewDimension.Dp(0)),
    }
    enum class BackgroundStyle {
        Primary,
        Secondary,
        Random,
    }

    /**
     * Supplies the Boolean passed to BorderType.
     */
    enum class BorderToggle(val value: Boolean) {
        Enabled(true),
        Disabled(false),
    }

    // Outer spacing presets applied through margins()
    enum class MarginSize(val value: DpRect) {
        NONE(DpRectPresets.zeroRect),
        Small(DpRectPresets.presetRect102),
        Big(DpRectPresets.presetRect046),
    }

    // Inner spacing presets applied through paddings()
    enum class PaddingSize(val value: DpRect) {
        /**
         * Uses the same presets as MarginSize, so matching choices give equal inner and outer
         * spacing.
         */
        NONE(DpRectPresets.zeroRect),
        Small(DpRectPresets.presetRect102),
        Big(DpRectPresets.presetRect046),
    }

    enum class CornerSizeMode {
        NONE,
        Small,
        Big,
        Random,
    }

    /**
     * Chooses the ViewCorner subtype in toRecyclerItem. Only the two border types read the border
     * fields.
     */
    enum class CornerType {
        NONE,
        Simple,
        SimpleBorder,
        DashBorder,
    }



    /**
     * Resolved by borderWidthDp(), where NONE gives a 0 dp stroke.
     */
    enum class BorderWidthMode {
        NONE,
        Small,
        Big,
        Random,
    }

    /**
     * Resolved by borderColor(). The field defaults to Secondary.
     */
    enum class BorderColorStyle {
        Primary,
        Secondary,
        Random,
    }
}
