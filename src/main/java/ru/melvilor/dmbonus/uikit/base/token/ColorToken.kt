/*
 * Defines a closed catalogue of color tokens in which each nested singleton groups named
 * ColorValue.Res references to color resources in ru.melvilor.dmbonus.zoo.R. Most groups also
 * implement small slot interfaces such as PrimaryToken or DarkToken, so code that needs, say, a
 * "primary" or a "light2" color can accept any group that offers that slot without knowing which
 * group it is. Extra values that fit no slot are plain properties, reachable only through the
 * concrete object. Because ColorToken is sealed, an exhaustive when over it must handle every
 * object below that implements it, nested ones included. Shared transparent colors sit in the
 * companion object.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.base.ColorValue

/**
 * Работа с цветом.
 * */
sealed interface ColorToken {

    /**
     * Фоны
     * */
    object Surface : ColorToken, PrimaryToken, SecondaryToken, DisabledToken, TertiaryToken {
        /**
         * Surface fills the primary, secondary, disabled and tertiary slots, so it can be passed
         * wherever any of those four interfaces is expected; it has no inversed value.
         */
        override val primary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_primary)
        override val secondary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_secondary)
        override val disabled: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_disabled)
        override val tertiary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_tertiary)
        /**
         * brand and darkBackground belong to no slot interface, so only code that names Surface
         * directly can reach them.
         */
        val brand: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_brand)
        val darkBackground: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.surface_darkBackground)
    }

    /**
     * Цвета границ
     * */
    object Border : ColorToken, PrimaryToken, DisabledToken, InversedToken {
        /**
         * Border offers inversed but not secondary or tertiary, so it cannot be passed where
         * SecondaryToken or TertiaryToken is required.
         */
        override val primary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_primary)
        override val disabled: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_disabled)
        override val inversed: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_inversed)
        /**
         * The four values from here down are Border-specific and are not reachable through any of
         * the interfaces it implements.
         */
        val specialBrand: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_special_brand)
        val specialBrandLight: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_special_brand_light)
        val base: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_base)
        val active: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.border_active)
    }

    /**
     * Текстовые цвета
     * */
    object Text : ColorToken, PrimaryToken, SecondaryToken, DisabledToken, InversedToken {
        /**
         * Every value in this file is a resource reference into ru.melvilor.dmbonus.zoo.R rather
         * than a literal color. The concrete color, including any theme or night-mode variant, is
         * resolved from that module's resource files when the reference is read. Renaming or
         * deleting a color resource there breaks compilation here.
         */
        override val primary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.text_primary)
        /**
         * Text fills primary, secondary, disabled and inversed but not tertiary, which differs
         * from both Surface and Icon.
         */
        override val secondary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.text_secondary)
        override val disabled: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.text_disabled)
        override val inversed: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.text_inversed)
    }

    /**
     * Основной цвет бренда
     * */
    object Primary : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
        /**
         * Primary uses the six-step scale dark, normal, light1 to light4. Secondary, Base,
         * Common.DM, Common.ZOO, Focus, Nice and Note implement the same six interfaces, so any of
         * them can be swapped in wherever that scale is expected.
         */
        override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_dark)
        override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_normal)
        override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_light1)
        override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_light2)
        override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_light3)
        override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.primary_light4)
    }

    /**
     * Дополнительный цвет
     * */
    object Secondary : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
        override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary_dark)
        override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary_normal)
        override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary_light1)
        override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary_light2)
        override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary_light3)
        override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary_light4)
    }

    /**
     * Базовые цвета
     * */
    object Base : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
        override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_dark)
        override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_normal)
        override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light1)
        override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light2)
        override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light3)
        /**
         * With no declared type, this property's type is inferred as ColorValue.Res, narrower than
         * the ColorValue of its siblings. Through the interface it still reads as ColorValue, but
         * Base.light4 read directly has the Res type.
         */
        override val light4 = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light4)
        /**
         * dark05, dark20 and dark60 extend Base beyond the shared scale and are reachable only
         * through Base itself.
         */
        val dark05: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_dark05)
        val dark20: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_dark20)
        val dark60: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_dark60)
    }

    /**
     * Основные цвета Melvilor и ZOO
     * */
    data object Common : ColorToken {
        /**
         * Common is a data object, so its toString is its plain name; it fills no slot itself and
         * only serves as a namespace. DM and ZOO implement ColorToken directly, so they are
         * separate members of the sealed hierarchy, and an exhaustive when must list Common.DM and
         * Common.ZOO as well as Common.
         */
        object DM : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
            override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_dm_dark)
            override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_dm_normal)
            override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_dm_light1)
            override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_dm_light2)
            override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_dm_light3)
            override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_dm_light4)
        }
        /**
         * ZOO repeats DM's six-slot shape, so the two can be swapped wherever that scale is
         * expected.
         */
        object ZOO : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
            override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_dark)
            override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_normal)
            /**
             * normal60 sits between normal and light1 in the source but belongs to no interface,
             * so generic scale code never sees it.
             */
            val normal60: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_normal60)
            override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_light1)
            override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_light2)
            override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_light3)
            override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.common_zoo_light4)
        }
    }

    /**
     * Цвет ссылок (линков)
     * */
    object Link : ColorToken, InversedToken {
        /**
         * default is a plain property, not a slot, so code working through InversedToken can read
         * only the inversed link color; the default color needs a direct Link reference.
         */
        val default: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.link_default)
        override val inversed: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.link_inversed)
    }

    /**
     * Цвета для состояния фокуса на элементах
     * */
    object Focus : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
        /**
         * Focus follows the same six-slot scale as Primary, so focus colors can be swapped for any
         * other scaled group in generic code.
         */
        override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_dark)
        override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_normal)
        override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_light1)
        override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_light2)
        override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_light3)
        override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_light4)
    }

    /**
     * Акцентные цвета
     * */
    object Nice : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
        /**
         * Nice follows the same six-slot scale, with every slot backed by a nice_ resource.
         */
        override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_dark)
        override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_normal)
        override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_light1)
        override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_light2)
        override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_light3)
        override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_light4)
    }

    /** Colours of warnings and errors. */
    object Note : ColorToken, DarkToken, NormalToken, Light1Token, Light2Token, Light3Token, Light4Token {
        /**
         * Each slot maps one to one onto a note_ resource, so the step order here matches the
         * order used by the other scaled groups.
         */
        override val dark: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.note_dark)
        override val normal: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.note_normal)
        override val light1: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.note_light1)
        override val light2: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.note_light2)
        override val light3: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.note_light3)
        override val light4: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.note_light4)
    }

    /**
     * Цвета иконок
     * */
    object Icon : ColorToken, PrimaryToken, InversedToken, SecondaryToken, TertiaryToken {
        /**
         * base is Icon-specific and outside every implemented interface. Icon offers tertiary but
         * not disabled, unlike Surface and Text.
         */
        val base: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.icon_base)
        override val primary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.icon_primary)
        override val inversed: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.icon_inversed)
        override val secondary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.icon_secondary)
        override val tertiary: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.icon_tertiary)
    }

    /**
     * Доп цвета.
     * */
    data object Extra : ColorToken {
        /**
         * Extra is a data object with no slot interfaces, so each of its values must be named
         * explicitly and generic token code cannot pick among them. Its numbered names run in
         * steps of ten from extra10 to extra230, and each maps to the resource with the same name.
         */
        val extra10: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra10)
        val extra20: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra20)
        val extra30: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra30)
        val extra40: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra40)
        val extra50: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra50)
        val extra60: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra60)
        val extra70: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra70)
        val extra80: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra80)
        val extra90: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra90)
        val extra100: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra100)
        val extra110: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra110)
        val extra120: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra120)
        val extra130: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra130)
        val extra140: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra140)
        val extra150: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra150)
        val extra160: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra160)
        val extra170: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra170)
        val extra180: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra180)
        val extra190: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra190)
        val extra200: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra200)
        val extra210: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra210)
        val extra220: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra220)
        val extra230: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.extra230)
    }

    /**
     * Members here are read as ColorToken.transparent and similar. The companion is not a
     * ColorToken itself, so it adds no case to a when over the sealed hierarchy.
     */
    companion object {
        /**
         * Like Base.light4, these have no declared type and are therefore typed as ColorValue.Res.
         * Each property wraps the resource whose name matches its own, with a color prefix and a
         * capitalised first letter.
         */
        val transparent = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparent)
        val transparentBlack5 = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparentBlack5)
        val transparentBlack7 = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparentBlack7)
        val transparentBlack15 = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparentBlack15)
        val transparentBlack25 = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparentBlack25)
    }
}
