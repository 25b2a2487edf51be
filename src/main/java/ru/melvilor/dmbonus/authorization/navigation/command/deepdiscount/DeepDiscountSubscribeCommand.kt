/*
 * Handles the deep-discount subscribe reason by opening region selection in the catalog and then
 * storing true in the data mediator under the DEEP_DISCOUNT_SUBSCRIBE key.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.deepdiscount

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator

class DeepDiscountSubscribeCommand(
    private val exchanger: DataMediator,
    private val navCatalog: CatalogNavigator,
    private val navAuthorization: AuthNavigator,
) : NavigationCommand<AuthorizationReason>() {

    override fun handle(reason: AuthorizationReason?) {
        val reasonData = reason as AuthorizationReason.DeepDiscountSubscribe?
        navAuthorization.canNavigateBack()
        navCatalog.openRegionSelection()
        val subscribe = true
        // The stored flag is always true and carries nothing from the reason.
        exchanger.setValueForKey(subscribe, "DEEP_DISCOUNT_SUBSCRIBE")
    }

    /**
     * Only DeepDiscountSubscribe reasons match, so the cast in handle sees that type or null.
     */
    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.DeepDiscountSubscribe
}
