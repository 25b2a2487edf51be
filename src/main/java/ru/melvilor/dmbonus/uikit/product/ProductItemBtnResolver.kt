/*
 * Chooses a drawing strategy for a product row's right button from its state and applies it to the
 * row's views. apply first shows or hides the container, then passes the icon, progress indicator
 * and background views to the subclass's setUp.
 */
package ru.melvilor.dmbonus.uikit.product

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.progressindicator.CircularProgressIndicator

sealed class ProductItemBtnResolver(
    private val containerIsVisible: Boolean
) {

    fun apply(
        btn: ImageView,
        progress: CircularProgressIndicator,
        backgroundView: FrameLayout,
        container: FrameLayout
    ) {
        container.visibility = if (containerIsVisible) View.VISIBLE else View.GONE
        setUp(btn, progress, backgroundView)
    }

    abstract fun setUp(
        btn: ImageView,
        progress: CircularProgressIndicator,
        backgroundView: FrameLayout
    )

    companion object {
        // Builds a new resolver on each call. A null state, or any value not matched here, falls
        // to BtnEmpty, which hides the container.
        fun create(
            btnState: ProductItem.RightBtnState?
        ): ProductItemBtnResolver = when (btnState) {
            is ProductItem.RightBtnState.Loading -> BtnLoading(btnState)
            is ProductItem.RightBtnState.Normal -> BtnEnabled(btnState)
            is ProductItem.RightBtnState.Disabled -> BtnDisabled(btnState)
            else -> BtnEmpty()
        }
    }
}
