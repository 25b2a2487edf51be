/*
 * Binds a state to one of two fragments picked by fragmentID: 0 treats the fragment as
 * DeliveryFilterDialog and shows or hides its apply button, while any other ID treats it as
 * StoriesFragment and sizes and crops a Glide request. Fragment and state are both cast with as,
 * so a wrong pairing throws ClassCastException. The dialog branch returns Unit, the stories branch
 * the transformed RequestBuilder.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.utils.ScreenUtils.getScreenHeight
import ru.melvilor.dmbonus.utils.ScreenUtils.getScreenWidth
import ru.melvilor.dmbonus.stories.presentation.StoriesFragment
import ru.melvilor.dmbonus.ui.utils.image.PositionedCrop
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.dpToPx

class StateBinder(private val fragment: Fragment, private val fragmentID: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        return when (fragmentID) {
            0 -> with(fragment as DeliveryFilterDialog) {
                // A null state hides the button and, in debug mode, zeroes the pager's bottom
                // margin.
                if (state == null) {
                    applyButton?.visibility = View.GONE
                    if (viewModel.isDebugMode) {
                        pager?.let { setBottomMargin(0, it) }
                    }
                } else {
                    (state as ButtonItem.State).let {
                        applyButton?.visibility = View.VISIBLE
                        applyButton?.bindState(it)

                        if (viewModel.isDebugMode) {
                            // Debug mode gives the pager a bottom margin of tabListHeightDp
                            // converted to pixels.
                            pager?.let { pagerView -> setBottomMargin(dpToPx(Dp(tabListHeightDp)), pagerView) }
                        }
                    }
                }
                Unit
            }
            else -> with(fragment as StoriesFragment) {
                (state as RequestBuilder<Drawable>)
                    .override(getScreenWidth(), getScreenHeight())
                    .transform(
                        PositionedCrop(
                            0.5f,
                            when (storiesViewModel.imageAlignment) {
                                // The second crop argument follows imageAlignment: 0.0 for TOP,
                                // 1.0 for BOTTOM, 0.5 otherwise; the first stays 0.5.
                                StoriesImageAlignment.TOP -> 0.0f
                                StoriesImageAlignment.BOTTOM -> 1.0f
                                else -> 0.5f
                            }
                        )
                    )
            }
        }
    }
}
