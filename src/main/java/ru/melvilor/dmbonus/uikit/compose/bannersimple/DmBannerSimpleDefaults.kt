/*
 * Declares the banner's name and version constants and two immutable value types: one for its text
 * colors and one for its content, options and callbacks.
 */
package ru.melvilor.dmbonus.uikit.compose.bannersimple

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults

public object DmBannerSimpleDefaults {
    /**
     * Both constants are compile-time values, so they are inlined where they are used.
     */
    public const val COMPONENT_NAME: String = "DmBannerSimple"

    public const val VERSION: String = "1.3"

    @Immutable
    public data class Colors(val titleColor: Color, val captionColor: Color, val linkColor: Color)


    /**
     * Only title, image and fill are required; the other fields default to false or null.
     * Data-class equality and copy cover all eleven properties, including both callbacks.
     */
    @Immutable
    public data class State(val title: String, val image: ImageValue, val fill: Color, val isClosable: Boolean = false, val hasShadow: Boolean = false, val adsLabel: DmAdsLabelDefaults.State? = null, val caption: String? = null, val link: String? = null, val button: DmButtonDefaults.State? = null, val onClick: Function0<Unit>? = null, val onClickClosing: Function0<Unit>? = null)

}
