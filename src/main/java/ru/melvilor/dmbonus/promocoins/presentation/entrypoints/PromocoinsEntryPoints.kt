/*
 * Builds the two promo-coin entry-point models on demand, with no state kept between calls.
 * loadBanner copies the result of invoking the load use case into a Banner. loadDialog reads the
 * config from the claim use case and builds a Notification. Its texts come from string resources
 * through the mapper's resource provider, and it carries a show-analytics callback wrapped in
 * OneShotAction.
 */
package ru.melvilor.dmbonus.promocoins.presentation.entrypoints

import ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.domain.usecase.LoadPromocoinsUseCase
import ru.melvilor.dmbonus.promocoins.presentation.Banner
import ru.melvilor.dmbonus.promocoins.presentation.Notification
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.entrypoints.mapper.PromocoinsEntryPointsMapper
import ru.melvilor.dmbonus.utils.OneShotAction
import ru.melvilor.dmbonus.zoo.R

class PromocoinsEntryPoints(
    private val getPromocoinsBannerUseCase: LoadPromocoinsUseCase,
    private val getPromocoinsConfigUseCase: ClaimPromocoinsUseCase,
    private val promocoinsEntryPointsMapper: PromocoinsEntryPointsMapper,
    private val promocoinsDialogAnalytics: PromoCoinsAnalytics,
) {

    /**
     * Calls the use case through its invoke operator and passes five fields by position, so their
     * order must follow Banner's constructor.
     */
    suspend fun loadBanner(): Banner {
        val data = getPromocoinsBannerUseCase()
        return Banner(
            data.background,
            data.image,
            data.title,
            data.caption,
            data.adsCreativeText,
        )
    }

    suspend fun loadDialog(): Notification {
        // The show event is not reported here; it goes to Notification as analytics::runOnce, so
        // the notification side decides when it fires.
        val analytics = OneShotAction {
            promocoinsDialogAnalytics.showNotification()
        }
        // One config read gives both the partner's nominative form, which fills the title's format
        // argument, and the coin icon.
        val config = getPromocoinsConfigUseCase.config()
        return Notification(
            promocoinsEntryPointsMapper.resManager.getFormattedString(
                R.string.promocoins_product_card_notification_title,
                config.partnerForms.nominative,
            ),
            promocoinsEntryPointsMapper.resManager.getString(R.string.promocoins_more_details),
            config.coinIcon,
            analytics::runOnce,
        )
    }

}
