/*
 * Wraps a rating bar with a picture that follows the chosen rating. bindState stores the row
 * state, copies its starting rating into the private rating-bar state and redraws the picture.
 * After that, each rating change or confirmation from the bar redraws the picture and passes the
 * value to the state's callback. The state's image type chooses between a static drawable and an
 * animation, and the last animation resource is remembered so an unchanged rating does not restart
 * it.
 */
package ru.melvilor.dmbonus.newreviews.ui.selectratingview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.resolveDrawable
import ru.melvilor.dmbonus.newreviews.databinding.SelectRatingLayoutBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.rating.RatingItem

class SelectRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SelectRatingItem.View {

    private val binding: SelectRatingLayoutBinding = SelectRatingLayoutBinding.inflate(layoutInflater, this)

    /**
     * These bar settings persist between binds, and only rating is replaced in bindState. Both
     * handlers read state when they run, so they use the state bound last and skip the callback
     * before the first bind.
     */
    private var ratingState: RatingItem.State = RatingItem.State(
        id = "select_rating_state_id",
        size = RatingItem.Size.SIZE_40,
        rating = 0F,
        minRating = 1F,
        isIndicator = false,
        onRatingChanged = { newRating ->
            setImage(newRating.rating)
            state?.ratingCallback?.invoke(newRating.rating)
        },
        onRatingConfirmed = { newRating ->
            setImage(newRating.rating)
            state?.ratingCallback?.invoke(newRating.rating)
        }
    )

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var state: SelectRatingItem.State? = null
    /**
     * Holds the last animation resource set, so the same one is not replayed. It is not cleared
     * when the image type changes.
     */
    private var currentlySetAnimation: Int? = null

    private fun setImage(rating: Float) {
        binding.apply {
            val type = state?.imageType
            // With ImageType.None or no bound state, both image views are hidden and no image is
            // loaded.
            selectRatingViewImage.isVisible = type is SelectRatingItem.State.ImageType.Static
            selectRatingViewImageAnimated.isVisible = type is SelectRatingItem.State.ImageType.Animated
            if (type is SelectRatingItem.State.ImageType.Static) {
                setStaticImage(rating)
            } else if (type is SelectRatingItem.State.ImageType.Animated) {
                setAnimatedImage(rating)
            }
        }
    }

    private fun setAnimatedImage(rating: Float) {
        binding.apply {
            // Floats are matched exactly: 3f picks the third animation, while 2.5f or 0f fall to
            // the zero-rating animation.
            val animationRes = when (rating) {
                1f -> R.raw.dm_art_rating_1
                2f -> R.raw.dm_art_rating_2
                3f -> R.raw.dm_art_rating_3
                4f -> R.raw.dm_art_rating_4
                5f -> R.raw.dm_art_rating_5
                else -> R.raw.dm_art_rating_0
            }
            // Restart the animation only when the resource actually changes
            if (currentlySetAnimation == null || animationRes != currentlySetAnimation) {
                currentlySetAnimation = animationRes
                selectRatingViewImageAnimated.setAnimation(animationRes)
                selectRatingViewImageAnimated.playAnimation()
            }
        }
    }

    private fun setStaticImage(rating: Float) {
        binding.apply {
            // Uses the same exact matching as the animations, so any rating outside 1f to 5f, or
            // any fraction, shows ic_art_rating0.
            val drawableRes = when (rating) {
                1f -> R.drawable.ic_art_rating1
                2f -> R.drawable.ic_art_rating2
                3f -> R.drawable.ic_art_rating3
                4f -> R.drawable.ic_art_rating4
                5f -> R.drawable.ic_art_rating5
                else -> R.drawable.ic_art_rating0
            }
            selectRatingViewImage.setImageDrawable(resolveDrawable(drawableRes, this@SelectRatingView))
        }
    }

    override fun bindState(state: SelectRatingItem.State) {
        binding.apply {
            this@SelectRatingView.state = state
            // state is assigned first, so setImage below and the bar's handlers see the new image
            // type.
            this@SelectRatingView.ratingState = this@SelectRatingView.ratingState.copy(rating = state.setRating)
            selectRatingViewRatingBar.bindState(this@SelectRatingView.ratingState)
            setImage(this@SelectRatingView.ratingState.rating)
        }
    }
}
