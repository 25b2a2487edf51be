/*
 * Groups Android style resources into three singleton families, Bold, ExtraBold and Regular, each
 * wrapping R.style ids in TextStyleValue.Res. Each family returns its base style through Value and
 * its variants through the Font interfaces it implements. A parameter typed by one Font interface
 * therefore admits only the families that implement it. Each object builds its values once, on
 * first access.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.zoo.R

/**
 * Declares no members of its own; the members come from Value and from whichever Font interfaces
 * each nested object also implements.
 */
interface TextStyleToken {

    /**
     * Implements every Font interface in this package except Font40 and Font50, so it cannot be
     * passed where either of those is required.
     */
    object Bold : TextStyleToken, Value,
        Font55,
        Font60,
        Font70,
        Font95,
        Font100,
        Font125,
        Font130,
        Font135,
        Font150,
        Font160,
        Font180 {
        override val value: TextStyleValue = TextStyleValue.Res(R.style.Bold)
        override val f55: TextStyleValue = TextStyleValue.Res(R.style.Bold_55B)
        override val f60: TextStyleValue = TextStyleValue.Res(R.style.Bold_60B)
        override val f70: TextStyleValue = TextStyleValue.Res(R.style.Bold_70B)
        override val f95: TextStyleValue = TextStyleValue.Res(R.style.Bold_95B)
        override val f100: TextStyleValue = TextStyleValue.Res(R.style.Bold_100B)
        override val f125: TextStyleValue = TextStyleValue.Res(R.style.Bold_125B)
        override val f130: TextStyleValue = TextStyleValue.Res(R.style.Bold_130B)
        override val f135: TextStyleValue = TextStyleValue.Res(R.style.Bold_135B)
        override val f150: TextStyleValue = TextStyleValue.Res(R.style.Bold_150B)
        override val f160: TextStyleValue = TextStyleValue.Res(R.style.Bold_160B)
        override val f180: TextStyleValue = TextStyleValue.Res(R.style.Bold_180B)
    }

    /**
     * Of the Font interfaces, it implements only Font55, Font100, Font135 and Font160, which makes
     * it the narrowest of the three families.
     */
    object ExtraBold : TextStyleToken, Value,
        Font55,
        Font100,
        Font135,
        Font160 {
        override val value: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold)
        /**
         * The f35, f45 and f70 properties override nothing, so they can be reached only by naming
         * ExtraBold directly; ExtraBold is not a Font70, despite having f70.
         */
        val f35: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_35EB)
        val f45: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_45EB)
        override val f55: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_55EB)
        val f70: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_70EB)
        override val f100: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_100EB)
        override val f135: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_135EB)
        override val f160: TextStyleValue = TextStyleValue.Res(R.style.ExtraBold_160EB)
    }

    /**
     * Implements every Font interface except Font55, which is the one interface Bold has that
     * Regular lacks.
     */
    object Regular : TextStyleToken, Value,
        Font40,
        Font50,
        Font60,
        Font70,
        Font95,
        Font100,
        Font125,
        Font130,
        Font135,
        Font150,
        Font160,
        Font180 {
        override val value: TextStyleValue = TextStyleValue.Res(R.style.Regular)
        override val f40: TextStyleValue = TextStyleValue.Res(R.style.Regular_40)
        override val f50: TextStyleValue = TextStyleValue.Res(R.style.Regular_50)
        override val f60: TextStyleValue = TextStyleValue.Res(R.style.Regular_60)
        override val f70: TextStyleValue = TextStyleValue.Res(R.style.Regular_70)
        override val f95: TextStyleValue = TextStyleValue.Res(R.style.Regular_95)
        override val f100: TextStyleValue = TextStyleValue.Res(R.style.Regular_100)
        override val f125: TextStyleValue = TextStyleValue.Res(R.style.Regular_125)
        override val f130: TextStyleValue = TextStyleValue.Res(R.style.Regular_130)
        override val f135: TextStyleValue = TextStyleValue.Res(R.style.Regular_135)
        override val f150: TextStyleValue = TextStyleValue.Res(R.style.Regular_150)
        override val f160: TextStyleValue = TextStyleValue.Res(R.style.Regular_160)
        override val f180: TextStyleValue = TextStyleValue.Res(R.style.Regular_180)
    }
}
