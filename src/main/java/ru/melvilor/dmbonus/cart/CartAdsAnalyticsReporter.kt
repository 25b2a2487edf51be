/*
 * Turns a visibility callback into a promo view report sent through the cart view model's ads
 * delegate; the first string argument is ignored.
 */
package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class CartAdsAnalyticsReporter(
	private val fragment: CartFragment,
) : (String, String, ViewsAnalyticsData?) -> Unit {

	override fun invoke(
		unused: String,
		token: String,
		analyticsData: ViewsAnalyticsData?
	) {
		// Null analyticsData reports nothing.
		analyticsData?.let { data ->
			val adsDelegate = fragment.viewModel.adsDelegate
			// If viewData is not a Promo, the name becomes an empty string and the page becomes
			// the cart page.
			val promoData = data.viewData as? ViewData.Promo
			adsDelegate.promoReporter.reportPromoView(
				PromoBannerTrackable(
					8,
					data.id,
					promoData?.promoName ?: "",
					null,
					null,
					token,
					promoData?.pageName ?: AnalyticsPage.CART.value,
					Analytics.Position.UNDEFINED.value
				)
			)
		}
	}
}
