/*
 * Carries out user actions on promo codes: copying a code to the clipboard with a confirmation
 * snackbar, routing a deep link through the goods deep-link handler with promocode analytics, and
 * opening the info screen for a promo-code item. openPromocodeInfo unpacks the item's
 * CatalogPromocode into a PromocodeInfoState and hands it to the promocode navigator with the
 * analytics source. The methods share only the injected navigators, resource provider, clipboard
 * helper and deep-link handler, and need no particular call order.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate

import java.util.Date
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromoCodeData
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromocodeInfoState
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

public class PromocodeActionsDelegate {

	public final val navigator: AppNavigator

	public final val promocodesNavigator: PromocodeNavigator

	public final val resourceManager: ResourceProvider

	public final val clipboardManager: ClipboardHelper

	public final val deepLinkHandler: GoodsDeeplinks

	public constructor(nav: AppNavigator, navPromocodes: PromocodeNavigator, promoCodesMapper: PromoCodeMapper, resManager: ResourceProvider, clipboardManager: ClipboardHelper, deepLink: GoodsDeeplinks) {
		this.navigator = nav
		this.promocodesNavigator = navPromocodes
		this.resourceManager = resManager
		this.clipboardManager = clipboardManager
		this.deepLinkHandler = deepLink
	}

	public fun copyPromocode(promoCode: String) {
		// The snackbar is shown after the copy call, so the message appears once the clipboard has
		// been written.
		clipboardManager.copyToClipboard(promoCode, null)
		var message: String = resourceManager.getString(R.string.catalog_promocodes_promocode_has_been_copied)
		navigator.showSnackbar(message)
	}

	public fun openDeepLink(promoCode: String, url: String) {
		var to: Analytics.GoodsViewFrom.PROMOCODE = Analytics.GoodsViewFrom.PROMOCODE(0)
		// Only the URL and the PROMOCODE view source reach the handler.
		deepLinkHandler.handleWithAnalytics(url, to)
	}

	public fun openPromocodeInfo(state: PromoCodeItem.PromoCodeItemState, analyticsCopyCouponFrom: Analytics.PromocodeSource) {
		// Safe cast: if the item's data is not PromoCodeData, the method does nothing and no
		// screen opens.
		var data: PromoCodeData? = state.data as? PromoCodeData
		if (data != null) {
			var goodsPreview: GoodsPreview? = data.goodsPreview
			var promoCode: CatalogPromocode = data.promoCode
			var name: String = promoCode.title
			var description: String = promoCode.fullDescription
			var dateTo: String? = promoCode.endDate
			var expiredDateFormatted: Date? = promoCode.endDateWithTimeZone
			// Prefers the time-zone-aware end date and falls back to parsing the raw end-date
			// string; the result can still be null, which PromocodeInfoState accepts.
			if (expiredDateFormatted == null) {
				expiredDateFormatted = DateUtils2.parseAnyDate(dateTo)
			}
			var promo: String = promoCode.promoCode
			var type: String = promoCode.catalogUrl
			var isConsumable: Boolean = promoCode.isLimited
			var promoCodeValue: String = promoCode.code
			// showQr is nullable, so a missing value counts as no QR code.
			var hasQR: Boolean = promoCode.showQr == true
			var isPersonal: Boolean = promoCode.isPersonal
			var redeemValue: Int = promoCode.redeemValue
			var excusableText: String? = promoCode.excusableText
			var isAbsolute: Boolean? = promoCode.absolute
			var discountValue: Double? = promoCode.discountValue
			// A missing end-date string becomes an empty string, while the parsed date keeps its
			// null; all other fields are copied straight from the promo code, and the two nulls
			// and the false are fixed for every item.
			var it: PromocodeInfoState = PromocodeInfoState(name, description, dateTo.orEmpty(), expiredDateFormatted, promo, type, isConsumable, promoCodeValue, null, null, goodsPreview, false, hasQR, isPersonal, redeemValue, excusableText, isAbsolute, discountValue)
			promocodesNavigator.showPromocodeInfo(it, analyticsCopyCouponFrom)
		}
	}
}
