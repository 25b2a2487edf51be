/*
 * A ConstraintLayout that inflates the charity banner layout and draws a
 * ZooCharityBannerItem.State. bindState stores the state, applies the state's modifier over
 * transparent rounded defaults, restyles a fixed button with the state's color, and fills in the
 * texts and image. The click listener is registered once in init and reads whichever state was
 * stored last, so rebinding changes the callback without registering the listener again.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityBannerBinding

class ZooCharityBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ZooCharityBannerItem.View {
    private companion object {
        /**
         * A 12 dp radius, applied to all four corners in the default modifier params.
         */
        val RADIUS = ViewDimension.Dp(12)
    }

    /**
     * This is null until the first bindState call; clicks before then do nothing.
     */
    private var state: ZooCharityBannerItem.State? = null

    /**
     * Inflation runs at construction with this view as parent, so the child views already exist
     * when init attaches the click action.
     */
    private val binding = ZooCharityBannerBinding.inflate(getLayoutInflater(), this)
    /**
     * This base button is built lazily on first bind, when the text resource is read; each bind
     * copies it rather than changing it.
     */
    private val bannerBtnState by lazy {
        ButtonItem.State(
            id = "zoo_charity_button_id",
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Small(),
            kind = ButtonItem.Kind.MAIN,
            width = ViewDimension.MatchParent,
            text = context.getString(R.string.zoo_charity_banner_btn),
            dmPadding = DpRectPresets.presetRect090
        )
    }

    /**
     * These defaults go to modifier.resolve: transparent background, 12 dp corners, full width and
     * wrapped height.
     */
    private val defaultLayoutParams by lazy {
        DefaultViewModifierParams(
            backgroundColorValue = ColorValue.Color(Color.TRANSPARENT),
            corner = ViewCorner.allSimpleCorner(RADIUS),
            width = ViewDimension.MatchParent.value,
            height = ViewDimension.WrapContent.value
        )
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )

        // The safe calls make a click do nothing when no state is bound or onClick is null.
        binding.viewFirst.setClickAction {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: ZooCharityBannerItem.State) {
        this.state = state
        with(binding) {
            state.modifier.resolve(
                view = this@ZooCharityBannerItemView,
                default = defaultLayoutParams
            )
            // Only the fill changes on each bind: the background comes from the state and the text
            // color is always the inversed token.
            button.bindState(
                bannerBtnState.copy(
                    fill = bannerBtnState.fill.copy(
                        backgroundColor = state.backgroundButtonFill,
                        textColor = ColorToken.Text.inversed
                    )
                )
            )
            titleText.text = state.title
            subtitleText.text = state.subTitle
            image.load(
                image = state.backgroundImageValue
            )
        }
    }
}
