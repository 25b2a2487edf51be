/*
 * Drives a promo code info dialog. start reads the promo code state and a coupon-copy source index
 * from the arguments, publishes the state, then builds the single action button from it. The
 * button's background, label and click action are chosen from isProductCardNew, isAvailable and
 * catalogUrl, and every click path fires dismissEvent before any navigation. requestState begins
 * as Progress and is set to Idle right away unless the promo code is limited, in which case a
 * LimitedPromocodeSubscriber is subscribed with this view model. start must run before
 * updateButton, because promocodeInfo is lateinit.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.infodialog

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.ext.notifyEvent
import ru.melvilor.dmbonus.model.domain.catalogpromocodes.PromocodeInfoState
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.promocodes.domain.PromoCodesDelegate
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class PromocodeInfoViewModel(
    private val nav: Navigator,
    private val deepLink: DeepLinkHandler,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val resManager: ResourceManager,
    private val promoCodesDelegate: PromoCodesDelegate
) : BaseViewModel() {

    /**
     * Assigned only in start; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var promocodeInfo: PromocodeInfoState
    var copyCouponFrom: Analytics.CopyCouponSource = Analytics.CopyCouponSource.UNKNOWN

    val dismissEvent = MutableLiveData<Unit>()

    val buttonState = MutableLiveData<BigButtItem.State>()

    val promocodeInfoLiveData = MutableLiveData<PromocodeInfoState>()
    /**
     * Starts as Progress so the dialog shows loading until start sets Idle, or leaves it to the
     * limited-promocode subscriber.
     */
    val requestState = MutableLiveData<RequestState>(
        RequestState.Progress()
    )

    fun updateButton() {
        val colorLayoutButtonId = if (promocodeInfo.isProductCardNew) {
            ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_cucumber_blue
        } else {
            ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_9
        }
        // For an available code an empty catalogUrl takes priority over isProductCardNew:
        // available, empty URL and a new card gives the basket label on the blue background.
        val textButtonResId = if (promocodeInfo.isAvailable) {
            when {
                promocodeInfo.catalogUrl.isEmpty() -> ru.melvilor.dmbonus.zoo.R.string.promocode_info_go_to_basket
                promocodeInfo.isProductCardNew -> ru.melvilor.dmbonus.zoo.R.string.promocode_info_go_to_catalog
                else -> ru.melvilor.dmbonus.zoo.R.string.promocode_info_view_products
            }
        } else {
            ru.melvilor.dmbonus.zoo.R.string.promocode_info_too_bad
        }
        buttonState.value = BigButtItem.State(
            bgColorLayout = colorLayoutButtonId,
            textButt = resManager.getString(textButtonResId),
            radius = 20f,
            onClick = {
                if (promocodeInfo.isAvailable) {
                    // Same empty-URL test as the label, so the text and the action stay in step.
                    if (promocodeInfo.catalogUrl.isEmpty()) {
                        dismissEvent.notifyEvent()
                        nav.openBasket()
                    } else {
                        val cTLink = promocodeInfo.catalogUrl
                        // The dialog is dismissed before the deep link is handled, which passes
                        // UNDEFINED_DEEPLINK as the source and false as the third argument.
                        dismissEvent.notifyEvent()
                        val deeplink =
                            Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
                        deepLink.handle(
                            cTLink,
                            deeplink,
                            false
                        )
                    }
                } else {
                    dismissEvent.notifyEvent()
                }
            }
        )
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        // The non-null assertion throws if PROMOCODE_INFO is absent from the arguments.
        promocodeInfo = arguments.getParcelable<PromocodeInfoState>("PROMOCODE_INFO")!!
        // A negative stored int maps to UNKNOWN; a non-negative one is used as an index into
        // CopyCouponSource.values().
        copyCouponFrom = arguments.getInt(
            "ANALYTICS_COPY_COUPON_FROM"
        ).let { index ->
            if (index >= 0) {
                Analytics.CopyCouponSource.values()[index]
            } else {
                Analytics.CopyCouponSource.UNKNOWN
            }
        }
        promocodeInfoLiveData.value = promocodeInfo
        updateButton()
        if (promocodeInfo.isLimited) {
            safeSubscribe(null, LimitedPromocodeSubscriber(this))
        } else {
            requestState.value = RequestState.Idle
        }
    }
}
