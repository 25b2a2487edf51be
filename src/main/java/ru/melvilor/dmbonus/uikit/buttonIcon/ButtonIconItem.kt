/*
 * Describes an icon button as immutable data for a list. State gathers the id, shape, fill colors,
 * sizes, icon, badge, flags and click callbacks, and it is what a View receives through bindState.
 * The dp sizes come from SizeConfig, which is picked from the Size and IconSize enums when a State
 * is built. Shape and Fill hold preset corner radii and color sets, each with a list of
 * name-preset pairs. Fill also picks the background color for the enabled or disabled state.
 */
package ru.melvilor.dmbonus.uikit.buttonIcon

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

@UikitComponentVersion("1.5")
class ButtonIconItem {

    companion object {
        /**
         * Smallest button side in dp, used by both small configs; the medium configs use 40 dp
         * instead.
         */
        private const val MIN_TOUCH_SIZE: Int = 32
        /**
         * Corner radii in dp; SQUARE sets all four left/right corners to 12 and ROUND sets them to
         * 20.
         */
        private const val RADIUS_SQUARE: Int = 12
        private const val RADIUS_ROUND: Int = 20
    }

    /**
     * Размер [size] сам по себе не учитывает размеры vector иконки [iconSize],
     * в поле [iconSize] указываются размеры для VD иконки
     */
    sealed class SizeConfig private constructor(
        val size: ViewDimension,
        val iconSize: ViewDimension,
    ) {
        /**
         * The private constructor makes these four objects the only configs. Each pairs a button
         * side with an icon side; for example, SmallIconMedium is a 32 dp button holding a 24 dp
         * icon.
         */
        object SmallIconSmall : SizeConfig(
            size = ViewDimension.Dp(MIN_TOUCH_SIZE),
            iconSize = ViewDimension.Dp(16),
        )

        object SmallIconMedium : SizeConfig(
            size = ViewDimension.Dp(MIN_TOUCH_SIZE),
            iconSize = ViewDimension.Dp(24),
        )

        object MediumIconSmall : SizeConfig(
            size = ViewDimension.Dp(40),
            iconSize = ViewDimension.Dp(24),
        )

        object MediumIconMedium : SizeConfig(
            size = ViewDimension.Dp(40),
            iconSize = ViewDimension.Dp(32),
        )

        companion object {
            /**
             * Each enum has two values, so the three checks plus else cover all four pairs. The
             * else branch is reached only for MEDIUM with MEDIUM, which gives a 40 dp button with
             * a 32 dp icon.
             */
            fun from(
                size: Size,
                iconSize: IconSize,
            ): SizeConfig = when {
                size == Size.SMALL && iconSize == IconSize.SMALL -> SmallIconSmall
                size == Size.SMALL && iconSize == IconSize.MEDIUM -> SmallIconMedium
                size == Size.MEDIUM && iconSize == IconSize.SMALL -> MediumIconSmall
                else -> MediumIconMedium
            }
        }

    }

    enum class IconSize {
        SMALL /** [SizeConfig.SmallIconSmall] | [SizeConfig.MediumIconSmall] */,
        MEDIUM /** [SizeConfig.SmallIconMedium] | [SizeConfig.MediumIconMedium] */
    }

    data class Shape(
        val topLeftBackgroundRadius: ViewDimension,
        val topRightBackgroundRadius: ViewDimension,
        val bottomLeftBackgroundRadius: ViewDimension,
        val bottomRightBackgroundRadius: ViewDimension,
        /** The goods card's names for the corners (start/end); when given they replace the left/right radius. */
        val topStartCornerRadius: ViewDimension? = null,
        val topEndCornerRadius: ViewDimension? = null,
        val bottomStartCornerRadius: ViewDimension? = null,
        val bottomEndCornerRadius: ViewDimension? = null,
    ) {
        companion object {

            /**
             * Both presets leave the four start/end radii null, so only the left/right radii are
             * set.
             */
            val SQUARE = Shape(
                topLeftBackgroundRadius = ViewDimension.Dp(RADIUS_SQUARE),
                topRightBackgroundRadius = ViewDimension.Dp(RADIUS_SQUARE),
                bottomLeftBackgroundRadius = ViewDimension.Dp(RADIUS_SQUARE),
                bottomRightBackgroundRadius = ViewDimension.Dp(RADIUS_SQUARE),
            )

            val ROUND = Shape(
                topLeftBackgroundRadius = ViewDimension.Dp(RADIUS_ROUND),
                topRightBackgroundRadius = ViewDimension.Dp(RADIUS_ROUND),
                bottomLeftBackgroundRadius = ViewDimension.Dp(RADIUS_ROUND),
                bottomRightBackgroundRadius = ViewDimension.Dp(RADIUS_ROUND),
            )

            /**
             * Pairs each preset with a string equal to its property name, in declaration order; a
             * new preset is absent from this list until it is added here.
             */
            val entryPairs: List<Pair<String, Shape>> = listOf(
                "SQUARE" to SQUARE,
                "ROUND" to ROUND,
            )

        }
    }

    @Suppress("EnumEntryName")
    enum class Size {
        SMALL /** [SizeConfig.SmallIconSmall] | [SizeConfig.SmallIconMedium] */,
        MEDIUM /** [SizeConfig.MediumIconSmall] | [SizeConfig.MediumIconMedium] */
    }

    /**
     * iconColor may be null, as in NONE. disabledColor and rippleColor fall back to
     * ColorToken.Base.light2 and ColorToken.transparentBlack5 unless a value is passed.
     */
    data class Fill(
        val backgroundColor: ColorValue,
        val progressColor: ColorValue,
        val iconColor: ColorValue?,
        val disabledColor: ColorValue = ColorToken.Base.light2,
        val rippleColor: ColorValue = ColorToken.transparentBlack5
    ) {
        companion object {

            val SPECIAL = Fill(
                backgroundColor = ColorToken.Surface.primary,
                progressColor = ColorToken.Icon.primary,
                iconColor = ColorToken.Icon.primary,
            )

            /**
             * Both backgroundColor and disabledColor are the transparent token, so
             * colorByEnabledState returns transparent whatever the flag.
             */
            val NONE = Fill(
                backgroundColor = ColorToken.transparent,
                progressColor = ColorToken.Icon.primary,
                iconColor = null,
                disabledColor = ColorToken.transparent,
            )

            val PRIMARY = Fill(
                backgroundColor = ColorToken.Primary.normal,
                progressColor = ColorToken.Surface.primary,
                iconColor = ColorToken.Surface.primary,
            )

            val PRIMARY_ADDITIONAL = Fill(
                backgroundColor = ColorToken.Primary.light4,
                progressColor = ColorToken.Icon.primary,
                iconColor = ColorToken.Icon.primary,
            )

            val NICE = Fill(
                backgroundColor = ColorToken.Nice.normal,
                progressColor = ColorToken.Surface.primary,
                iconColor = ColorToken.Surface.primary,
            )

            val entryPairs: List<Pair<String, Fill>> = listOf(
                "SPECIAL" to SPECIAL,
                "NONE" to NONE,
                "PRIMARY" to PRIMARY,
                "PRIMARY_ADDITIONAL" to PRIMARY_ADDITIONAL,
                "NICE" to NICE,
            )

        }

        /**
         * Returns backgroundColor when enabled and disabledColor otherwise; for PRIMARY, true
         * gives Primary.normal and false gives the default Base.light2.
         */
        fun colorByEnabledState(isEnabled: Boolean): ColorValue {
            return if (isEnabled) {
                backgroundColor
            } else {
                disabledColor
            }
        }
    }

    /**
     * Fill defaults to NONE and size to MEDIUM with a SMALL icon. So a State built from only id
     * and shape gets MediumIconSmall: a 40 dp button with a 24 dp icon and a transparent
     * background.
     */
    data class State(
        val id: String,
        val shape: Shape,
        val fill: Fill = Fill.NONE,
        val iconSize: IconSize = IconSize.SMALL,
        val size: Size = Size.MEDIUM,
        val icon: ImageValue? = null,
        val isShadowed: Boolean = false,
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true,
        val isClickableWhenDisabled: Boolean = false,
        val onClick: ((State) -> Unit)? = null,
        val onClickWhenDisabled: ((State) -> Unit)? = null,
        val badge: BadgeItem.State? = null,
        val margins: DpRect? = null,
        val isEnabledAnimation: Boolean = true,
        val isSimpleColorIcon: Boolean = true,
        val sizeConfig: SizeConfig = SizeConfig.from(
            size = size,
            iconSize = iconSize,
        ),
        /** The icon under the goods card's name; shown instead of [icon] when given. */
        val value: ImageValue? = null,
        /** Shows the progress like [isLoading]. */
        val progressBar: Boolean = false,
    ) : RecyclerItem {
        /**
         * Returns the id passed to State unchanged; no other field takes part in this value.
         */
        override fun provideId(): String {
            return id
        }

        /**
         * Adds nothing of its own and defers entirely to RecyclerItem's comparison.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        override fun withView(): Class<*>? {
            return null
        }
    }

    /**
     * The view receives a whole State on each bind rather than single changed fields.
     */
    interface View {
        fun bindState(state: State)
    }
}
