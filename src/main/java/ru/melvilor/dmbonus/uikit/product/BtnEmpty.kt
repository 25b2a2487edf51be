/*
 * Hides the right-button container through the base class and leaves the button, progress and
 * background views as they were.
 */
package ru.melvilor.dmbonus.uikit.product

import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.progressindicator.CircularProgressIndicator

class BtnEmpty : ProductItemBtnResolver(containerIsVisible = false) {
    override fun setUp(btn: ImageView, progress: CircularProgressIndicator, backgroundView: FrameLayout) {}
}
