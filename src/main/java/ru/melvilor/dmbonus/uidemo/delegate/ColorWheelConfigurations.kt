/*
 * Adds one radio group that sets a ColorWheelDelegate's variant from a fixed list of named
 * choices. Three choices are dedicated variants (Multi, Silver, Gold). Most are a Simple wheel
 * filled with one color, and the last is a Custom gradient. The labels keep the order of the pairs
 * handed to fromPairs.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.graphics.drawable.GradientDrawable
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelVariant

class ColorWheelConfigurations(private val delegate: ColorWheelDelegate) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        with(builder) {
            // Simple colors come from two sources: Grey, White and Black use ColorToken.Base theme
            // tokens, and the others use color resources from the uikit R class. Custom builds a
            // TOP_BOTTOM gradient from one literal color. The literal is larger than
            // Int.MAX_VALUE, so Kotlin types it as a Long, and toInt() keeps its bit pattern as
            // the Int that ColorValue.Color takes.
            addRadioGroupDefault(
                property = delegate::variant,
                mapper = listOf(
                    "Multi" to ColorWheelVariant.Multi,
                    "Silver" to ColorWheelVariant.Silver,
                    "Gold" to ColorWheelVariant.Gold,
                    "Grey" to ColorWheelVariant.Simple(ColorToken.Base.normal),
                    "Pink" to ColorWheelVariant.Simple(ColorValue.Res(R.color.pink_color)),
                    "Blue" to ColorWheelVariant.Simple(ColorValue.Res(R.color.blue_color)),
                    "White" to ColorWheelVariant.Simple(ColorToken.Base.light4),
                    "Green" to ColorWheelVariant.Simple(ColorValue.Res(R.color.green_color)),
                    "Indigo" to ColorWheelVariant.Simple(ColorValue.Res(R.color.indigo_color)),
                    "Red" to ColorWheelVariant.Simple(ColorValue.Res(R.color.red_color)),
                    "Violet" to ColorWheelVariant.Simple(ColorValue.Res(R.color.violet_color)),
                    "Black" to ColorWheelVariant.Simple(ColorToken.Base.dark),
                    "Brown" to ColorWheelVariant.Simple(ColorValue.Res(R.color.brown_color)),
                    "Beige" to ColorWheelVariant.Simple(ColorValue.Res(R.color.beige_color)),
                    "Yellow" to ColorWheelVariant.Simple(ColorValue.Res(R.color.yellow_color)),
                    "Orange" to ColorWheelVariant.Simple(ColorValue.Res(R.color.orange_color)),
                    "Purple" to ColorWheelVariant.Simple(ColorValue.Res(R.color.purple_color)),
                    "Custom" to ColorWheelVariant.Custom(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        listOf(ColorValue.Color(0xFFFF00FF.toInt()))
                    ),
                ).fromPairs()
            )
        }
    }
}
