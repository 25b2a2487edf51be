/*
 * Inflates a layout that holds a rounded Lottie view and an ads label, and checks that both exist.
 * bindState then redraws them from a LottieItem.State each time it is called. The binding is built
 * once in the constructor, and bindState reads both views only through it. The background colours,
 * margins, radius, URL and label visibility are applied again on every call.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.pageconstructor.common.databinding.PageConstructorLottieItemBinding
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.zoo.R

class LottieItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LottieItem.View {

    private val binding: PageConstructorLottieItemBinding

    init {
        getLayoutInflater()
            .inflate(R.layout.lottie_item_view, this)

        // Id of the child view that is looked up last, reported if it is missing
        var missingId = R.id.lottie_item_ads_plaque
        val lottieItemAdsPlaque: AdsLabelItemView? =
            ViewBindings.findChildViewById(this, R.id.lottie_item_ads_plaque)
        var lottieItemView: RoundedLottieView? = null
        // The Lottie view is searched for only when the label exists, so missingId ends up naming
        // the first view that is absent.
        if (lottieItemAdsPlaque != null) {
            missingId = R.id.lottie_item_view
            lottieItemView = ViewBindings.findChildViewById(this, R.id.lottie_item_view)
        }
        if (lottieItemAdsPlaque == null || lottieItemView == null) {
            // A layout that lacks either id fails here, at construction, rather than later inside
            // bindState.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        binding = PageConstructorLottieItemBinding(this, lottieItemAdsPlaque, lottieItemView)
        // Load failures are swallowed
        lottieItemView.setFailureListener { }
        lottieItemView.addLottieOnCompositionLoadedListener { composition ->
            "Composition loaded successfully: $composition"
        }
    }

    override fun bindState(state: LottieItem.State) {
        setBackgroundColor(getColor(state.containerBackgroundColor))

        val lottieItemView: RoundedLottieView = binding.lottieView
        val lottieItemAdsPlaque: AdsLabelItemView = binding.adsLabel

        lottieItemView.setMarginsOrSkip(state.margins)
        // A null radius leaves the previous radius in place, so a recycled view can keep the
        // radius of an earlier state.
        state.cornerRadius?.let { cornerRadius ->
            lottieItemView.setCornerRadius(cornerRadius.toFloat())
        }
        lottieItemView.setAnimationFromUrl(state.url, state.id)

        lottieItemView.backgroundTintList = ColorStateList.valueOf(getColor(state.backgroundColor))

        // GONE frees the label's space when there is no ads state, and the label is bound only
        // when a state is present.
        lottieItemAdsPlaque.visibility = if (state.adsState == null) View.GONE else View.VISIBLE
        state.adsState?.let { lottieItemAdsPlaque.bindState(it) }
    }
}
