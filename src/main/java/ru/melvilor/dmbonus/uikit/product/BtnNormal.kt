/*
 * Shared drawing for the enabled and disabled right-button states: the icon is visible and the
 * progress indicator is gone. The style supplies the background colour, icon, icon tint and ripple
 * colour. btnIsEnabled sets isEnabled on both the background and the icon.
 */
package ru.melvilor.dmbonus.uikit.product

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.getColorStateList
import ru.melvilor.dmbonus.uikit.makeRippleDrawable

abstract class BtnNormal(
    private val style: ProductItem.RightBtnState.StyleBtnRight,
    private val btnIsEnabled: Boolean
): BtnNotEmpty(View.VISIBLE, progressIsVisible = false) {

    override fun applyBackground(backgroundView: FrameLayout) {
        // Corners are rounded at 12 dp, the same radius as the ripple foreground built in
        // getBackgroundDrawable.
        setRoundedCornersDp(
            12.dp,
            backgroundView
        )
        backgroundView.setBackgroundColor(
            backgroundView.getColor(style.backgroundTint)
        )
        backgroundView.isEnabled = btnIsEnabled
    }

    /**
     * Nothing to do here, because BtnNotEmpty already sets the indicator to GONE for this class.
     */
    override fun applyProgress(progress: CircularProgressIndicator) {}

    override fun applyBtn(btn: ImageView) {
        btn.setImageResource(style.iconRes)
        btn.imageTintList = btn.getColorStateList(style.iconTint)
        btn.isEnabled = btnIsEnabled
    }

    /**
     * BtnNotEmpty installs this as the background view's foreground before applyBackground runs.
     */
    override fun getBackgroundDrawable(view: View): Drawable = view.context.makeRippleDrawable(
        rippleColor = view.getColor(style.buttonRippleColor),
        cornerRadius = ViewDimension.Dp(12)
    )
}
