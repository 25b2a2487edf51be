/*
 * Builds the ordered list of user block states for a screen and handles their clicks. Each state
 * is created once, when the mapper is constructed, with titles read from the Application's
 * resources at that moment. generateUserBlocksStates only chooses which cabinet block heads the
 * list. Both cabinet blocks share onCardBlockClicked, while the gift card and charity blocks open
 * URLs through Navigator.
 */
package ru.melvilor.dmbonus.mapper.userblock

import android.app.Application
import auth.AuthStateInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.userblock.UserBlockItem
import ru.melvilor.dmbonus.analytics.Analytics

class UserBlocksMapper(
    private val app: Application,
    private val nav: Navigator,
    private val authStateInteractor: AuthStateInteractor,
    private val analytics: Analytics,
) {

    companion object {
        private const val BLAG_FOND_URL = "https://charity.shop.example/help/?_ga=2.232687511.920664376.1612273978-456342966.1602063730"
    }

    /**
     * The unauthorized and authorized cabinet blocks differ in id, icon and title but share one
     * click handler, so where a click leads is decided when it happens, not by which block was
     * shown.
     */
    private val unAuthorizedCabinetBlock =
        UserBlockItem.State.WithArrow(
            "unauthrorized_cabinet_block",
            R.drawable.ic_bonus_card,
            app.getString(R.string.main_unauthorized_user_block_title),
            ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
            R.drawable.ripple_rounded_40dp,
            onClickListener = ::onCardBlockClicked
        )
    private val authorizedCabinetBlock =
        UserBlockItem.State.WithArrow(
            "authrorized_cabinet_block",
            if ("zoo" != "zoo") R.drawable.ic_bonus_card else R.drawable.ic_zoozavr_bonus_card,
            app.getString(R.string.main_authorized_user_block_title),
            ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
            R.drawable.ripple_rounded_40dp,
            onClickListener = ::onCardBlockClicked
        )
    private val giftCardsBlock =
        UserBlockItem.State.WithArrow(
            "gift_cards_block",
            R.drawable.ic_gift_card,
            app.getString(R.string.main_gift_cards_user_block_title),
            R.color.colorCarrot,
            R.drawable.ripple_rounded_40dp,
            onClickListener = { nav.openUrl("https://widget.giftery.cards/?code=YOUR_APP_CODE", app) }
        )
    /**
     * Unlike the arrow blocks, this block's click action lives in its nested button state, which
     * opens the charity page through Navigator.
     */
    private val bfBlock =
        UserBlockItem.State.WithButton(
            "bf_block",
            R.drawable.ic_blag_fond,
            app.getString(R.string.main_blag_fond_user_block_title),
            R.color.colorVermillionDark,
            R.drawable.background_rounded_corner_white_40,
            buttonState =
            BigButtItem.State(
                color = R.color.colorVermillionDark,
                btnText = app.getString(R.string.main_blag_fond_user_block_button),
                btnTextSize = BigButtItem.TEXT_SIZE_20,
                onClick = {
                    nav.openUrl(BLAG_FOND_URL, app)
                }
            )
        )

    /**
     * Always returns three entries in a fixed order: the cabinet block chosen by the flag, then
     * gift cards, then charity. Repeated calls hand back the same state instances.
     */
    fun generateUserBlocksStates(isUserAuthorized: Boolean): List<UserBlockItem.State> {
        val list = mutableListOf<UserBlockItem.State>()
        list.add(
            if (isUserAuthorized) {
                authorizedCabinetBlock
            } else {
                unAuthorizedCabinetBlock
            }
        )
        list.add(giftCardsBlock)
        list.add(bfBlock)
        return list
    }

    private fun onCardBlockClicked() {
        analytics.sendBlockPosition(Analytics.BlockPosition.LOWER)
        // Authorization is checked again at click time, so a block built while logged out still
        // opens the cabinet if the user has signed in since.
        if (authStateInteractor.isAuthorized()) {
            nav.openCabinet()
        } else {
            nav.openAuthOffer(
                app.getString(R.string.cabinet_landing_title),
                AuthorizationReason.MainScreenBonusCard,
                false
            )
        }
    }
}
