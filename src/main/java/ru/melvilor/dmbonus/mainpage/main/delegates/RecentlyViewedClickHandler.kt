/*
 * Handles a tap on the recently viewed block. An authorized user gets the goods list switched to
 * recently viewed mode. Anyone else is sent to social sign-in with a title string and a deep-link
 * reason key.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.zoo.R

class RecentlyViewedClickHandler(val receiver: RecentlyViewedProductsDelegate) : Function0<Unit> {
    override fun invoke() {
        // Authorization is checked on every tap, not cached, so signing in takes effect on the
        // next tap.
        if (receiver.isAuthorizedUseCase.execute()) {
            receiver.navGoodsList.updateMode(false, false, GoodsListType.RECENTLY_VIEWED)
        } else {
            receiver.navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    receiver.resManager.getString(R.string.authorize_for_bonus_title),
                    AuthorizationReason.DeepLink("KEY_RECENTLY_VIEWED_PRODUCTS")
                )
            )
        }
    }
}
