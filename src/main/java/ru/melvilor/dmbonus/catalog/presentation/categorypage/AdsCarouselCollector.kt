/*
 * Pushes banner states from the flow into the fragment's ads carousel, but only while the
 * lifecycle owner is at least in the given state; repeatOnLifecycle cancels collection when the
 * owner drops below that state and starts it again when the owner returns. A non-null state
 * resizes the carousel and binds its banners, and a null state hides the carousel.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.ui.adscarousel.AdsCarousel
import ru.melvilor.dmbonus.uikit.ViewDimension

internal suspend fun CategoryPageFragment.collectAdsCarousel(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<AdsCarousel.BannerState?>,
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect { state ->

        val isVisible = state?.let {
            // A single banner wraps its height, several banners get a fixed height.
            val (width, height) = if (it.bannerList.size == 1) {
                ViewDimension.MatchParent.value to ViewDimension.WrapContent.value
            } else {
                ViewDimension.MatchParent.value to ViewDimension.Dp(124).value
            }
            binding.adsCarousel.apply {
                val params = layoutParams
                params.width = width
                params.height = height
                // The params are assigned back to the view so that it requests a new layout with
                // the new size.
                layoutParams = params
            }
            binding.adsCarousel.bindBanners(it)
            true
        }
        // isVisible is null when the state is null, so comparing it with true hides the carousel
        // in that case.
        binding.adsCarousel.isVisible = isVisible == true
    }
}
