/*
 * Describes a payment button shown in a recycler list through a set of nested types. State carries
 * one button's data and its click callback. Variant bundles the caption, trailing logo, icon
 * height and background for a payment method. Type supplies the corner radius and text style. Each
 * predefined Variant gets its Type from Type.build, which picks a preset from the app flavor once,
 * when that Variant object is first initialized. A View implementation receives a State through
 * bindState and renders it.
 */
package ru.melvilor.dmbonus.uikit.buttonpaying

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FlavorChecks

@UikitComponentVersion(
    version = "1.1"
)
/**
 * Holds no state of its own and only groups the nested types.
 */
class ButtonPayingItem {

    /**
     * Кнопка оплаты
     *
     * @param id Стабильный идентификатор объекта.
     * @param width Ширина кнопки, может быть как фиксированной, так и динамической.
     * @param variant Вариант отображения кнопки, определяет цветовую схему, а также текст и иконку внутри нее.
     * @param isLoading Определяет, находится ли кнопка в загрузке.
     * @param isEnabled Определяет, доступна ли кнопка для взаимодействия (нажатия).
     * @param isClickableInDisabledState Определяет, безопасно ли выполнять действие по нажатию, если кнопка disabled.
     * @param padding Отступы для корректного отображения внутренних элементов.
     * @param swipeClickEnabled Флаг, определяющий, разрешено ли нажатие при свайпе.
     * @param onClick Колбек на нажатие, аналог OnClickListener.
     *
     */
    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.WrapContent,
        val variant: Variant,
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true,
        val isClickableInDisabledState: Boolean = false,
        val padding: DpRect = DpRectPresets.defaultPadding,
        val swipeClickEnabled: Boolean = true,
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * Returns the caller-supplied id unchanged, so keeping ids unique within a list is up to
         * the caller. Because State is a data class, equality also compares onClick, and two
         * separately created lambdas are never equal. Rebuilding a State with a fresh callback
         * therefore produces an unequal object even when every other field matches.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    /**
     * Вариант внешнего вида кнопки
     *
     * @param type Тип отображения, является более общей категорией цветовой схемы. Определяет радиус кнопки и цвет текста.
     *
     */
    sealed class Variant(
        val type: Type,
        val captionResId: Int? = null,
        val captionText: String? = null,
        val trailingIcon: ImageValue?,
        val trailingHeight: Int,
        val backgroundColor: ColorValue,
    ) {

        private companion object {
            /**
             * Computed once by DimensionUtils.dpToPx when the companion is first initialized. The
             * pixel value is reused by every preset and is the default height for Custom.
             */
            val DEFAULT_ICON_HEIGHT = DimensionUtils.dpToPx(32.dp)
        }

        /**
         * The five card presets (Visa, Mir, Master, Card and CardAB) share the cart caption
         * resource and the Nice.normal background. They differ only in their trailing logo.
         */
        data object Visa : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_cart_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_pay_visa_logo),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Nice.normal
        )

        data object Mir : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_cart_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_pay_mir_logo),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Nice.normal
        )

        data object Master : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_cart_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_pay_mastercard_logo),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Nice.normal
        )

        data object Card : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_cart_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_pay_card),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Nice.normal
        )

        data object CardAB : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_cart_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_pay_card_ab),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Nice.normal
        )

        /**
         * From here on, the presets use the pay caption resource instead of the cart one. Sber
         * still keeps the Nice.normal background of the card presets.
         */
        data object Sber : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_pay_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_outsize_sberpay),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Nice.normal
        )

        /**
         * Dolyame and Vanta share the Base.dark token, while Mokka and Sbp take dedicated color
         * resources.
         */
        data object Dolyame : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_pay_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_outsize_dolyame),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Base.dark
        )

        data object Mokka : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_pay_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_outsize_mokka),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorValue.Res(R.color.components_buttonPlaying_surface_mokka)
        )

        data object Vanta : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_pay_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_outsize_vanta),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorToken.Base.dark
        )

        data object Sbp : Variant(
            type = Type.build(),
            captionResId = R.string.uikit_button_playing_pay_variant,
            trailingIcon = ImageValue.Res(R.drawable.ic_outsize_sbp),
            trailingHeight = DEFAULT_ICON_HEIGHT,
            backgroundColor = ColorValue.Res(R.color.components_buttonPlaying_surface_sbp)
        )

        /**
         * Lets callers supply any Type, caption and background. It is a plain class rather than a
         * data object, so it compares by identity, and two Custom instances built from identical
         * arguments are not equal. No preset passes captionText, so only Custom instances can
         * carry it.
         */
        class Custom(
            type: Type,
            captionResId: Int? = null,
            captionText: String? = null,
            trailingIcon: ImageValue?,
            trailingHeight: Int = DEFAULT_ICON_HEIGHT,
            backgroundColor: ColorValue,
        ) : Variant(
            type = type,
            captionResId = captionResId,
            captionText = captionText,
            trailingIcon = trailingIcon,
            trailingHeight = trailingHeight,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Тип радиуса и цвета текста
     *
     * @param backgroundRadius Радиус кнопки.
     * @param textStyle Стиль текста
     *
     */
    sealed class Type(
        val backgroundRadius: Float?,
        val textStyle: TextStyleValue,
    ) {

        companion object {

            /**
             * Combines a bold text token with the inverse text color through the uikit plus
             * operator. All three presets use it, and Custom falls back to it when no textStyle is
             * given.
             */
            private val DEFAULT_TEXT_STYLE = TextStyleToken.Bold.f135 + ColorToken.Text.inversed

            /**
             * Reads AppConfig.flavor on every call and tests Eshe before Zoo, so a flavor matching
             * both checks yields EsheMain. Any flavor matching neither check falls back to DmMain.
             * Each Variant preset stores the result in a val during its own initialization, so a
             * later change of flavor does not alter presets that already exist.
             */
            fun build(): Type {
                return when {
                    FlavorChecks.isEsheFlavor(AppConfig.flavor) -> EsheMain

                    FlavorChecks.isZooFlavor(AppConfig.flavor) -> ZooMain

                    else -> DmMain
                }
            }
        }

        /**
         * Carries a null radius, which the nullable parameter allows for any Type, including
         * Custom. Only EsheMain and ZooMain fix a number, 4 and 99 respectively.
         */
        data object DmMain : Type(
            backgroundRadius = null,
            textStyle = DEFAULT_TEXT_STYLE
        )

        data object EsheMain : Type(
            backgroundRadius = 4.0f,
            textStyle = DEFAULT_TEXT_STYLE
        )

        data object ZooMain : Type(
            backgroundRadius = 99.0f,
            textStyle = DEFAULT_TEXT_STYLE
        )

        /**
         * Like Variant.Custom, this class compares by identity, so equal arguments do not make
         * equal instances.
         */
        class Custom(
            backgroundRadius: Float?,
            textStyle: TextStyleValue = DEFAULT_TEXT_STYLE
        ) : Type(
            backgroundRadius = backgroundRadius,
            textStyle = textStyle
        )
    }

    /**
     * Базовый интерфейс отображения кнопки оплаты
     *
     */
    interface View {

        /**
         * Отображает переданное состояние в UI
         *
         * @param state Состояние
         *
         */

        fun bindState(state: State)
    }
}
