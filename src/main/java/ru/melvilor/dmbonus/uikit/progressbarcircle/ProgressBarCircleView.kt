/*
 * Shows a circular progress bar with an icon that swaps to a success icon once progress reaches
 * 100. bindState works out the starting percent and the change, then passes both to the inner bar.
 * When progress climbs from below 100 to 100 or more, the bar is handed startSuccessAnimation to
 * run when it finishes. When a full bar drops below 100, startProgressAnimation runs at once. The
 * two animations mirror each other, so the icons cross-fade and scale one way or back.
 */
package ru.melvilor.dmbonus.uikit.progressbarcircle

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitProgressSnackbarViewBinding
import ru.melvilor.dmbonus.zoo.R

class ProgressBarCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ProgressBarCircleItem.View {

    /**
     * Inflates the layout into this view; every bind and animation works on these child views.
     */
    private val binding: UikitProgressSnackbarViewBinding = UikitProgressSnackbarViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Undoes the success animation: the success icon fades out and shrinks from full size to a
     * quarter, while the progress icon fades in and shrinks from double size back to normal.
     */
    private fun startProgressAnimation() {
        val inActiveViewAnimatorSet = AnimatorSet()
        inActiveViewAnimatorSet.cancel()

        val successImageAlphaAnimator =
            ObjectAnimator.ofFloat(binding.progressSnackbarProgressBarImageSuccess, "alpha", 1f, 0f).apply {
                duration = 200
            }

        val progressAlphaAnimator = ObjectAnimator.ofFloat(binding.progressSnackbarProgressBarImage, "alpha", 0f, 1f).apply {
            duration = 200
        }

        val scaleAnimatorProgress = ValueAnimator.ofFloat(2f, 1f)
        val scaleAnimatorSuccess = ValueAnimator.ofFloat(1f, 0.25f)

        scaleAnimatorProgress.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.progressSnackbarProgressBarImage.scaleX = value
            binding.progressSnackbarProgressBarImage.scaleY = value
        }
        scaleAnimatorSuccess.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.progressSnackbarProgressBarImageSuccess.scaleX = value
            binding.progressSnackbarProgressBarImageSuccess.scaleY = value
        }

        inActiveViewAnimatorSet.apply {
            interpolator = AccelerateDecelerateInterpolator()
            // The set's duration applies to all four children, so the scale animators also run for
            // 200 ms.
            duration = ANIMATION_DURATION_PROGRESS
            playTogether(
                successImageAlphaAnimator, progressAlphaAnimator, scaleAnimatorProgress, scaleAnimatorSuccess
            )
            start()
        }
    }

    /**
     * The progress icon fades out and grows to double size while the success icon fades in and
     * grows from a quarter to full size, all over 500 ms.
     */
    private fun startSuccessAnimation() {
        val activeViewAnimatorSet = AnimatorSet()
        activeViewAnimatorSet.cancel()

        val successImageAlphaAnimator =
            ObjectAnimator.ofFloat(binding.progressSnackbarProgressBarImageSuccess, "alpha", 0f, 1f).apply {
                duration = ANIMATION_DURATION_SUCCESS
            }

        val progressAlphaAnimator = ObjectAnimator.ofFloat(binding.progressSnackbarProgressBarImage, "alpha", 1f, 0f).apply {
            duration = ANIMATION_DURATION_SUCCESS
        }

        val scaleAnimatorProgress = ValueAnimator.ofFloat(1f, 2f)
        val scaleAnimatorSuccess = ValueAnimator.ofFloat(0.25f, 1f)

        scaleAnimatorProgress.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.progressSnackbarProgressBarImage.scaleX = value
            binding.progressSnackbarProgressBarImage.scaleY = value
        }
        scaleAnimatorSuccess.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.progressSnackbarProgressBarImageSuccess.scaleX = value
            binding.progressSnackbarProgressBarImageSuccess.scaleY = value
        }

        activeViewAnimatorSet.apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = ANIMATION_DURATION_SUCCESS
            playTogether(
                successImageAlphaAnimator, progressAlphaAnimator, scaleAnimatorProgress, scaleAnimatorSuccess
            )
            start()
        }
        // After the 500 ms animation, redraws the bar full in the success color with no change;
        // backgroundColor is left out, so the State default is used instead of the one bindState
        // passes.
        postDelayed({
            binding.progressSnackbarProgressBar.bindState(
                ProgressCircleItem.State(
                    id = "progress_bar",
                    percent = 100,
                    delta = 0,
                    progressColor = ColorToken.Nice.normal,
                )
            )
        }, ANIMATION_DURATION_SUCCESS)
    }

    override fun bindState(state: ProgressBarCircleItem.State) {

        binding.progressSnackbarProgressBarImage.setBackgroundResource(state.progressImage)

        // With no explicit previous value, the bar's own current percent is the start, so
        // consecutive binds continue from where the bar stands.
        val prev = state.previousProgress ?: binding.progressSnackbarProgressBar.currentPercentage
        val isSuccess = state.progress >= 100
        // Marks a reset from a full bar, for example prev 100 and progress 30.
        val isProgressFull = !isSuccess && prev >= 100

        // Example: prev 40 and progress 100 give delta 60 and pass startSuccessAnimation as the
        // callback with delay 200. Prev 100 and progress 30 give delta -70, no callback and delay
        // 0. Prev 100 and progress 100 give delta 0 and no callback, so success is not replayed.
        binding.progressSnackbarProgressBar.bindState(
            ProgressCircleItem.State(
                id = "progress_bar",
                percent = prev,
                delta = state.progress - prev,
                backgroundColor = ColorValue.Res(R.color.base100_10),
                progressColor = ColorToken.Extra.extra30,
                onProgressAnimationFinished = if (isSuccess && prev < 100) ::startSuccessAnimation else null,
                animDelay = if(isProgressFull) {
                    0
                } else {
                    200
                }
            )
        )

        // Runs right away rather than through the bar's callback, swapping the success icon back
        // for the progress icon.
        if (isProgressFull) {
            startProgressAnimation()
        }
    }

    companion object {
        /**
         * Durations in milliseconds, used by the animators and by postDelayed.
         */
        private const val ANIMATION_DURATION_SUCCESS = 500L
        private const val ANIMATION_DURATION_PROGRESS = 200L
    }
}
