/*
 * Renders one pet card from a ZooCharityPetItem.State: a title, a subtitle and an image. bindState
 * stores the state and applies its modifier over default params (primary surface background, full
 * width, wrapping height). It then fills both texts and loads the image. The click handler set up
 * in init reads the stored state, so clicks before the first bind do nothing. While an image loads
 * a shimmer is shown, and a dimmed pet icon stands in when the state has no image.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityPetBinding

class ZooCharityPetItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr),
        ZooCharityPetItem.View {

    /**
     * Inflates the layout with this view as the parent, so the card's children sit directly in
     * this ConstraintLayout.
     */
    private val binding = ZooCharityPetBinding.inflate(this.getLayoutInflater(), this)
    /**
     * Last bound state; it stays null until bindState first runs.
     */
    private var state: ZooCharityPetItem.State? = null

    /**
     * Defaults that every modifier is resolved against; built once, on first use.
     */
    private val defaultLayoutParams by lazy {
        DefaultViewModifierParams(
            backgroundColorValue = ColorToken.Surface.primary,
            width = ViewDimension.MatchParent.value,
            height = ViewDimension.WrapContent.value
        )
    }

    private val shimmerDrawable by lazy {
        ShimmerFactory(context).createDrawable()
    }

    /**
     * Fallback image used when imageValue is null, drawn with a disabled color filter state given
     * 0.4f.
     */
    private val placeholder by lazy {
        ImageValue.Res(
            R.drawable.ic_prof_pets,
            ImageColorFilterState.Disabled(0.4f)
        )
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same 12dp radius rounds the image corners and the ripple, so the press highlight has
        // the image's rounding.
        val cornerRadius = ViewDimension.Dp(12)
        ViewCorner.allSimpleCorner(cornerRadius).resolve(binding.image, 0)
        val rippleDrawable = context.makeRippleDrawable(
            ColorToken.transparentBlack5.getColor(context),
            cornerRadius = cornerRadius,
        )
        foreground = rippleDrawable
        // The state is read at click time, so the callback receives the most recently bound state.
        setClickAction {
            state?.let {
                it.onViewClick?.invoke(it)
            }
        }
    }

    override fun bindState(state: ZooCharityPetItem.State) {
        this.state = state

        state.modifier.resolve(
            view = this,
            default = defaultLayoutParams
        )

        bindName(state.name)
        bindAge(state.age)
        bindImage(state.imageValue)
    }

    private fun bindAge(age: CharSequence) {
        binding.subtitle.text = age
    }

    private fun bindImage(value: ImageValue?) {
        // The shimmer shows until loading finishes, and only then is the scale type chosen.
        binding.image.load(
            image = value ?: placeholder,
            placeholder = shimmerDrawable,
            onLoadComplete = {
                // The placeholder icon is shown whole, a real photo fills the frame
                if (value == null) {
                    binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        )
    }

    private fun bindName(name: CharSequence) {
        binding.title.text = name
    }
}
