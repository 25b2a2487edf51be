/*
 * Renders a LottieItem.State by inflating its layout into itself once, then on each bind applying
 * the container colour, margins, animation URL, tint and an optional ads plaque.
 */
package ru.melvilor.dmbonus.ui.lottieitem

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ui.databinding.LottieItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.ErrorLogger

class LottieItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LottieItem.View {

    private val binding = LottieItemViewBinding.inflate(layoutInflater, this)

    override fun bindState(state: LottieItem.State) {
        setBackgroundColor(getColor(state.containerBackgroundColor))
        binding.lottieItemView.setMargins(state.margins)
        // The listener is registered before the load starts, so a failure of this load is logged
        // with the URL of the state being bound.
        binding.lottieItemView.setFailureListener { error ->
            // Loading failures are logged together with the error code
            Log.e("LottieItemView", "${ErrorLogger.ErrorCode.LOTTIE}: animation load failed for ${state.url}", error)
        }
        binding.lottieItemView.setAnimationFromUrl(state.url, state.id)
        binding.lottieItemView.backgroundTintList = ColorStateList.valueOf(getColor(state.backgroundColor))
        // A null adsState hides the plaque and skips binding it, so the plaque only ever receives
        // a non-null state.
        binding.lottieItemAdsPlaque.isVisible = state.adsState != null
        state.adsState?.let { binding.lottieItemAdsPlaque.bindState(it) }
    }
}
