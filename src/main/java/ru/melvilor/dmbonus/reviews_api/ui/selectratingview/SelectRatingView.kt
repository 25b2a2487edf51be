/*
 * Shows a rating bar with a picture that follows the chosen rating. bindState stores the item
 * state, puts its rating into a copied RatingItem.State and redraws the picture. The bar's click
 * and change handlers redraw the picture again and pass the new value to the item's callback.
 * imageType picks a static drawable, an animation or no picture.
 */
package ru.melvilor.dmbonus.reviews_api.ui.selectratingview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.inflater
import ru.melvilor.dmbonus.newreviews.databinding.SelectRatingLayoutBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.rating.RatingItem

class SelectRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SelectRatingItem.View {

    /**
     * Inflates the layout directly into this view, so the bar and both images are its children.
     */
    private val binding = SelectRatingLayoutBinding.inflate(inflater(), this)
    private var state: SelectRatingItem.State? = null

    /**
     * One bar state is reused for every bind. The handlers read the state field when they run, so
     * they report to the callback bound last, and do nothing before the first bind.
     */
    private var ratingState: RatingItem.State = RatingItem.State(
        id = "select_rating_state_id",
        size = RatingItem.Size.LARGE,
        value = 0f,
        stepSize = 1f,
        isIndicator = false,
        onClick = { ratingItem ->
            setImage(ratingItem.value)
            state?.ratingCallback?.invoke(ratingItem.value)
        },
        onChangeRating = { ratingItem ->
            setImage(ratingItem.value)
            state?.ratingCallback?.invoke(ratingItem.value)
        }
    )

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: SelectRatingItem.State) {
        this.state = state

        // copy keeps the handlers and bar settings and replaces only the value, so setRating 3f
        // shows three stars.
        ratingState = ratingState.copy(value = state.setRating)
        binding.selectRatingViewRatingBar.bindState(state = ratingState)

        // Redraws the picture for the bound rating without calling ratingCallback, so binding
        // reports no change.
        setImage(ratingState.value)
    }

    private fun setAnimatedImage(rating: Float) {
        // Only the whole values 1 to 5 pick a numbered animation. 0, 2.5 or any other value falls
        // back to the zero animation.
        val stateId = when (rating) {
            1f -> R.raw.dm_art_rating_1
            2f -> R.raw.dm_art_rating_2
            3f -> R.raw.dm_art_rating_3
            4f -> R.raw.dm_art_rating_4
            5f -> R.raw.dm_art_rating_5
            else -> R.raw.dm_art_rating_0
        }
        // Skips reloading when the same animation is already set, so re-binding with an unchanged
        // rating does not restart playback.
        if (currentlySetAnimation == null || stateId != currentlySetAnimation) {
            currentlySetAnimation = stateId
            binding.selectRatingViewImageAnimated.setAnimation(stateId)
            binding.selectRatingViewImageAnimated.playAnimation()
        }
    }

    private fun setImage(rating: Float) {
        // Visibility is reset on each call. With None, or before any bind, both images are hidden
        // and nothing is loaded.
        val isStatic = state?.imageType is SelectRatingItem.State.ImageType.Static
        binding.selectRatingViewImage.isVisible = isStatic
        val isAnimated = state?.imageType is SelectRatingItem.State.ImageType.Animated
        binding.selectRatingViewImageAnimated.isVisible = isAnimated

        when {
            isStatic -> {
                setStaticImage(rating)
            }

            isAnimated -> {
                setAnimatedImage(rating)
            }
        }
    }

    private fun setStaticImage(rating: Float) {
        // Uses the same mapping as the animated case: 4f gives ic_art_rating4, and any other value
        // gives ic_art_rating0.
        val drawableRes = when (rating) {
            1f -> R.drawable.ic_art_rating1
            2f -> R.drawable.ic_art_rating2
            3f -> R.drawable.ic_art_rating3
            4f -> R.drawable.ic_art_rating4
            5f -> R.drawable.ic_art_rating5
            else -> R.drawable.ic_art_rating0
        }
        binding.selectRatingViewImage.setImageDrawable(getDrawableCompat(drawableRes, this))
    }

    /**
     * Raw resource last given to the animated image. It stays null until the first animated draw.
     */
    private var currentlySetAnimation: Int? = null
}
