/*
 * Bundles the thickness, dash and gap lengths, corner radius and colors of a dashed outline, with
 * two named presets; background defaults to a transparent color resource.
 */
package ru.melvilor.dmbonus.uikit

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class DashStyle(
    val dashThickness: ViewDimension,
    val dashLength: ViewDimension,
    val dashGap: ViewDimension,
    val cornerRadius: ViewDimension,
    val dashColor: ColorValue,
    val background: ColorValue = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparent)
) {
    companion object {
        /**
         * 3dp dashes 6dp long with 10dp gaps, so dash plus gap spans 16dp, in the brand border
         * color.
         */
        val PROMO_QR_CODE_CARD_DASH_STYLE = DashStyle(
            dashThickness = ViewDimension.Dp(3),
            dashLength = ViewDimension.Dp(6),
            dashGap = ViewDimension.Dp(10),
            cornerRadius = ViewDimension.Dp(12),
            dashColor = ColorToken.Border.specialBrand
        )
        /**
         * Thinner and denser than the promo preset: a 6dp dash plus a 6dp gap spans 12dp.
         */
        val REVIEW_PHOTO_DASH_STYLE = DashStyle(
            dashThickness = ViewDimension.Dp(2),
            dashLength = ViewDimension.Dp(6),
            dashGap = ViewDimension.Dp(6),
            cornerRadius = ViewDimension.Dp(8),
            dashColor = ColorToken.Primary.light2
        )

    }
}
