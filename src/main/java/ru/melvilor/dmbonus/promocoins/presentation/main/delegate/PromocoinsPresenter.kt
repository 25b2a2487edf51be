package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.MainMapperDependencies
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.PrizeNameMapper
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.ResourceProvider
import ru.melvilor.dmbonus.promocoins.presentation.main.mapper.ResourcesHolder
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Holds the dependencies shared by the main-screen actions. They run inside with(presenter) to
 * reach these members directly.
 */
internal class PromocoinsPresenter(

    val headerMapper: ResourcesHolder,
    val widgetMapper: ResourceProvider,
    val addressMapper: MainMapperDependencies,
    val prizesMapper: PrizeNameMapper,

    val navProduct: ProductNavigator,
    val nav: AppNavigator,
    val navAuthorization: AuthNavigator,
    val deepLink: GoodsDeeplinks,
    val promocoinsNav: PromocoinsNavigator,
    val navAddress: RequiredAddressApi2,
    val navCommon: RequiredAddressCommonApi,

    val addressInteractor: RequiredAddressInteractor,
    val promocoinsMainScreenAnalytics: MainScreenAnalytics,
    val promocoinsDialogAnalytics: PromoCoinsAnalytics,
    val resManager: ResourceManager
) {

    /**
     * Set when a prize sheet needs an address first. It is only overwritten by a later address
     * case; nothing here clears it.
     */
    var pendingGoodsId: String? = null

    /**
     * Opens social sign-in with the promocoins reason. Callers return after this without tracking
     * or opening sheets.
     */
    fun openAuthorization() {
        navAuthorization.openSocialEntry(
            argument = AuthSocialEntryPointArgument(
                reason = AuthorizationReason.Promocoins
            )
        )
    }

}
