/*
 * Renders a RatingItem.State either as a star rating bar (FULL) or as a single star icon next to
 * the numeric value (COMPACT), with both placed in the container from the inflated binding.
 * bindState is the entry point: it stores the state for the click listener, removes the child view
 * that belongs to the other type, then delegates to the matching bind method. The rating bar is
 * rebuilt only when the size style changes, which is tracked through its tag. A user's change to
 * the bar yields a copied state that replaces the stored one and is passed to onChangeRating.
 */
package ru.melvilor.dmbonus.uikit.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.databinding.UikitRatingItemViewBinding
import ru.melvilor.dmbonus.uikit.setTextStyle

class RatingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RatingItem.View {

    private val binding = UikitRatingItemViewBinding.inflate(getLayoutInflater(), this)

    private var state: RatingItem.State? = null

    private var ratingBar: AppCompatRatingBar? = null

    private var imageView: ImageView? = null

    /**
     * Builds a listener bound to the given state. Changes made in code, such as setting rating in
     * bindRatingBar, have isUserInput false and are ignored. Example: bound value 3.0, the user
     * drags to 4.0, and a copy with value 4.0 is sent to onChangeRating and stored.
     */
    private val getRatingBarChangeListener: (RatingItem.State) -> RatingBar.OnRatingBarChangeListener = { state ->
        RatingBar.OnRatingBarChangeListener { _, value, isUserInput ->
            if (isUserInput) {
                state.copy(value = value).apply {
                    onChangeRating?.let {
                        it(this)
                    }
                }.also {
                    this@RatingItemView.state = it
                }
            }
        }
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Uses the most recently stored state, so after a user rating change the click receives
        // the updated value.
        setOnClickListener {
            state?.let {
                it.onClick?.invoke(it)
            }
        }
    }

    /**
     * The image view is reused across binds; bindState empties the container first so it can be
     * added again without already having a parent.
     */
    private fun bindCompactImageView(compactState: RatingItem.State) {
        (imageView ?: createImageView().also {
            imageView = it
        }).apply {
            val textView = binding.uikitRatingNumbersOfReviews
            textView.apply {
                isVisible = true
                // Float formatting always shows a fraction: 4.5f gives "4.5" and 4f gives "4.0".
                text = compactState.value.toString()
                setTextStyle(compactState.compactTextAppearance)
            }
            this.setImageResource(when(compactState.size) {
                RatingItem.Size.SMALL -> R.drawable.uikit_rating_16
                RatingItem.Size.MEDIUM -> R.drawable.uikit_rating_24
                RatingItem.Size.LARGE -> R.drawable.uikit_rating_40
            })

            binding.uikitRatingBarContainer.addView(this)
        }
    }

    private fun bindRatingBar(state: RatingItem.State) {
        binding.uikitRatingNumbersOfReviews.isVisible = false
        bindRatingBarSize(state)
        ratingBar?.apply {
            this.setIsIndicator(state.isIndicator)
            this.stepSize = state.stepSize
            this.rating = state.value
            this.onRatingBarChangeListener = getRatingBarChangeListener(state)
        }
    }

    private fun bindRatingBarSize(state: RatingItem.State) {
        val ratingBarTheme = when (state.size) {
            RatingItem.Size.SMALL -> R.style.UiKitRatingItemSmall
            RatingItem.Size.MEDIUM -> R.style.UiKitRatingItemMedium
            RatingItem.Size.LARGE -> R.style.UiKitRatingItemLarge
        }
        when {
            // The tag holds the style id set in createAppCompatRatingBar. A size change needs a
            // new bar because its look comes from the themed context given at construction.
            ratingBar == null || ratingBar?.tag != ratingBarTheme -> {
                binding.uikitRatingBarContainer.removeView(ratingBar)
                ratingBar = createAppCompatRatingBar(ratingBarTheme).apply {
                    binding.uikitRatingBarContainer.addView(this)
                }
            }
        }
    }

    private fun createAppCompatRatingBar(@StyleRes styleResId: Int): AppCompatRatingBar {
        // The size style is applied through a themed context rather than a style attribute, which
        // is why the attrs are null and defStyleAttr is 0.
        return AppCompatRatingBar(
            ContextThemeWrapper(context, styleResId),
            APP_COMPAT_RATING_BAR_ATTRS,
            APP_COMPAT_RATING_BAR_DEF_STYLE_ATTR
        ).apply {
            this.id = generateViewId()
            this.tag = styleResId
        }
    }

    private fun createImageView(): ImageView = ImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        this.id = generateViewId()
    }

    override fun bindState(state: RatingItem.State) {
        this.state = state
        when (state.type) {
            RatingItem.Type.FULL -> {
                imageView?.let {
                    binding.uikitRatingBarContainer.removeView(it)
                    imageView = null
                }
                bindRatingBar(state)
            }
            RatingItem.Type.COMPACT -> {
                // Dropping the reference makes the next FULL bind create a fresh bar, since
                // removeAllViews has already detached the old one.
                ratingBar = null
                binding.uikitRatingBarContainer.removeAllViews()
                bindCompactImageView(state)
            }
        }
    }

    private companion object {

        val APP_COMPAT_RATING_BAR_ATTRS = null

        const val APP_COMPAT_RATING_BAR_DEF_STYLE_ATTR: Int = 0
    }

}
