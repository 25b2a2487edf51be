/*
 * Implements Analytics on top of Firebase Analytics. event converts its parameter pairs into a
 * Bundle and logs it, and trackFragmentView logs a screen-view event through event. The one piece
 * of state read back is currentValue, which setPromocode stores and getSessionId returns. The
 * remaining setters turn their argument into a string and cut it with clipValue.
 */
package ru.melvilor.dmbonus.analytics

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class AnalyticsImpl(
        app: Application,
        private val buildConfigProvider: BuildConfigProvider,
        private val feature: FeatureFlagManager
) : Analytics {

    private val firebase = FirebaseAnalytics.getInstance(app)
    private val propertyValues = LinkedHashSet<Pair<AnalyticsProperty, String?>>()
    private var currentValue: String? = null

    /**
     * Keeps at most the first DEF_MAX_LENGTH (36) characters: a 40-character string loses its last
     * 4, and shorter strings come back unchanged.
     */
    private fun String.clipValue(key: AnalyticsProperty): String =
        take(DEF_MAX_LENGTH)

    override fun event(name: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                // Null values are left out of the bundle. A Long keeps its type, any other Number
                // (an Int 3, say) is stored as the double 3.0, and everything else goes in as its
                // toString text.
                null -> {}
                is Long -> bundle.putLong(key, value)
                is Number -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
        firebase.logEvent(name, bundle)
    }

    override fun trackFragmentView(activity: FragmentActivity, screen: String){
        // The activity argument is not used; only the screen name goes into the event.
        event(FirebaseAnalytics.Event.SCREEN_VIEW, FirebaseAnalytics.Param.SCREEN_NAME to screen)
    }

    override fun trackScreen(userSegment: String) {
        userSegment.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun trackEvent(bonusCardNumber: String) {
        bonusCardNumber.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun trackAction(basketId: String) {
        basketId.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setPromocode(promocode: String?) {
        // The raw promocode, null included, is what getSessionId later returns; a null or blank
        // code becomes an empty string before clipping.
        currentValue = promocode
        (if (promocode.isNullOrBlank()) "" else promocode).clipValue(AnalyticsProperty.USER_ID)
    }

    override fun getSessionId() = currentValue

    override fun setProperty(deviceUUID: String) {
        deviceUUID.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setEnabled(boolean: Boolean) {
        boolean.toString().clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setLoggedIn(boolean: Boolean) {
        boolean.toString().clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setUserId(userId: String) {
        userId.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setScreenName(subscriptions: String) {
        subscriptions.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setDebugMode(boolean: Boolean) {
        boolean.toString().clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setBasketFillStatus(fullnessType: Analytics.BasketFillStatus) {
        fullnessType.value.clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setCount(value: Int) {
        value.toString().clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setPrice(value: Double) {
        value.toString().clipValue(AnalyticsProperty.USER_ID)
    }

    override fun setCategories(bonusCardNumberList: List<String>) {
        // Takes the last six entries, keeps the last four characters of each and joins them with
        // ", ". Six four-character entries give 6×4 + 5×2 = 34 characters, which fits under the
        // 36-character clip.
        bonusCardNumberList.takeLast(6).joinToString { it.takeLast(4) }.clipValue(AnalyticsProperty.USER_ID)
    }

    companion object {
        const val DEF_MAX_LENGTH = 36
    }
}
