/*
 * Reloads the basket screen by pairing the user's saved bonus card with their loyalty cards, then
 * combining the basket, top-basket banners, empty-basket recommendations and user profile into one
 * BasketListViewModel.Response. All state lives on the view model, which three lambdas write into.
 * One sets loading placeholders. One applies a successful response: cards, banners, promo and
 * bonus-card errors, gift-card flags and analytics. One clears banners and recommendations and
 * shows a retryable error. The success and error lambdas both reset updateReason to Undefined, so
 * the reason that triggered a reload steers only that one pass.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.analytics.Analytics

import bw.h_2
import bw.j_2
import bw.k_2
import bw.n_2
import bw.r_2
import bw.u_2

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.ViewUtils

import java.math.BigDecimal
import java.util.EnumSet
import java.util.concurrent.Callable

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.runBlocking

import ov.b0_2
import ov.x_2

import pv.d_2

import qv.g_2
import qv.o_2

import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.domain.bonuscard.SavedBonusCard
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar

import rx.RxUtils

import v4.SavedBonusCardMapper

/**
 * A no-argument function returning d_2, so it fits wherever a () -> d_2 is expected; everything it
 * reads and writes is on the given view model.
 */
internal class ReloadBasketLambda(
    private val viewModel: BasketListViewModel
) : () -> d_2 {

    override fun invoke(): d_2 {
        // The user profile and SavedBonusCardMapper supply the SavedBonusCard half of the pair
        // that loadBasketAfterLoyalties later destructures.
        val savedBonusCard = u_2(viewModel.savedBonusCardInteractor.userRepository.getUserSelf(), SavedBonusCardMapper.INSTANCE)
        // The error mapper passed here turns a Throwable into LoyaltiesResponse.ERROR for an
        // authorized user and LoyaltiesResponse.EMPTY for a guest.
        val loyalties = viewModel.loyaltyInteractor.getLoyalties(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            .w(o_2<Throwable, LoyaltiesResponse> { e -> viewModel.loyaltiesOnError(e) })
            .B(mw.a_2.c)
        // The saved card and loyalty response are packed into a Pair because choosing the card to
        // apply needs both at once.
        val cardAndLoyalties = x_2.I(savedBonusCard, loyalties) { savedCard: SavedBonusCard, loyaltiesResponse: LoyaltiesResponse ->
            combineCardAndLoyalties(savedCard, loyaltiesResponse)
        }
        val basket = RxUtils.applySingleSchedulers(n_2(cardAndLoyalties, viewModel.loadBasketAfterLoyalties()))

        val withProgress = j_2(basket, g_2<d_2> {
            // The empty-cart placeholder with a button appears only when the basket is empty, no
            // initial items are recorded and an earlier load succeeded; any other case gets a
            // plain progress state.
            if (viewModel.isBasketEmpty() && viewModel.initialItems.isNullOrEmpty() && viewModel.successfullyLoadedOnce) {
                viewModel.cartUpdating = RequestState.Progress(
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_img_emptycart,
                    marginTop = -ViewUtils.dpToPx(24).toFloat(),
                    showLoading = true,
                    buttonData = BigButtItem.State(
                        bgColor = BigButtItem.GREEN_COLOR,
                        margin = DesignTokens.DEFAULT_PADDING,
                        text = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.basket_goto_catalog),
                        textSize = BigButtItem.TEXT_SIZE_16,
                        textColor = BigButtItem.WHITE_COLOR,
                        listener = EmptyBasketRetryAction(viewModel)
                    )
                )
            } else {
                viewModel.cartUpdating = RequestState.Progress()
            }
            if (viewModel.updateReason is BasketListViewModel.UpdateReason.PromoCode) {
                viewModel.promoCodeLoading = RequestState.Progress()
            }
            // ApplyBonusCard and UnApplyBonusCard are excluded even when they also match
            // BonusCard, so only other bonus-card reloads show the card spinner.
            if (viewModel.updateReason is BasketListViewModel.UpdateReason.BonusCard
                && viewModel.updateReason !is BasketListViewModel.UpdateReason.ApplyBonusCard
                && viewModel.updateReason !is BasketListViewModel.UpdateReason.UnApplyBonusCard
            ) {
                viewModel.cardLoading = RequestState.Progress()
            }
            if (viewModel.initialItems.isNullOrEmpty()) {
                viewModel.bannerList = null
            }

            // A gift-card reload leaves the current list drawn; every other reason redraws it with
            // the progress states set above.
            if (viewModel.updateReason !is BasketListViewModel.UpdateReason.GiftCard) {
                viewModel.updateBasketList()
                viewModel.updateEmptyRecommendationBlock()
            }
        })

        // Applies a successful response; step order matters because later checks read
        // basketRepository values stored earlier in this lambda.
        val withResult = k_2(withProgress, g_2<BasketListViewModel.Response> { response ->
            viewModel.successfullyLoadedOnce = true
            viewModel.bonusCardsList.clear()
            viewModel.bonusCardsList.addAll(response.loyalties.loyaltyCards)
            // apply mutates each banner in place and returns it, so every banner's slotId becomes
            // the TOP_BASKET value.
            viewModel.bannerList = response.banners.map { b -> b.apply { b.slotId = AdsSlotType.TOP_BASKET.value } }
            viewModel.emptyBasketRecommendationsModel = response.emptyBasketrecommendation
            viewModel.cardLoading = RequestState.Idle
            viewModel.promoCodeLoading = RequestState.Idle
            viewModel.basketRepository.setBasketStatus(response.basketStatus)

            // Items are recorded only while none are stored. For example, a first load with 0
            // items stores an empty list, and a later load with 3 items replaces it.
            if (viewModel.initialItems.isNullOrEmpty()) {
                viewModel.initialItems = response.basketStatus.items.toList()
            }

            // The snackbar shows only for a foreground reload with a promo code applied, but the
            // promo code is cleared on every promo error.
            if (response.basketStatus.hasPromoError()) {
                if (viewModel.basketRepository.getUserInput().promoApplied && viewModel.updateReason is BasketListViewModel.UpdateReason.Foreground) {
                    viewModel.nav.showSnackbar(DmSnackbar.getErrorState(viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.basket_promo_code_not_valid), true))
                }
                viewModel.basketRepository.clearPromoCode()
            }

            // A loyalty error from either the basket or the loyalty list marks the card block as
            // failed; the toast is limited to bonus-card reloads other than unapply while
            // useBonusCard is on.
            if (response.basketStatus.hasLoyaltyServerError() || response.loyalties.isError) {
                viewModel.cardLoading = RequestState.Error()
                if (viewModel.updateReason is BasketListViewModel.UpdateReason.BonusCard
                    && viewModel.updateReason !is BasketListViewModel.UpdateReason.UnApplyBonusCard
                    && viewModel.basketRepository.getUserInput().useBonusCard
                ) {
                    viewModel.nav.showToast(viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.basket_bonus_card_error_toast_text), true)
                }
            }

            // The card is wiped from user input and preferences; because the basket request is
            // built from getUserInput, the next reload is sent without it.
            if (response.basketStatus.hasBonusCardError()) {
                viewModel.basketRepository.setUserInput(viewModel.basketRepository.getUserInput()
                    .copy(bonusCard = "", useBonusCard = false, selectedLoyaltyCard = null)
                )
                viewModel.dmPreferences.setBonusCardNumber("")
            }

            // initialItems is non-null here, because it was filled just above, so this branch
            // needs both the recorded items and the current basket to be empty.
            if (viewModel.initialItems?.isEmpty() == true && viewModel.isBasketEmpty()) {
                viewModel.analytics.trackCartState(Analytics.CartState.Empty)

                viewModel.cartUpdating = RequestState.Empty(
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_img_emptycart,
                    marginTop = -ViewUtils.dpToPx(24).toFloat(),
                    buttonData = BigButtItem.State(
                        bgColor = BigButtItem.GREEN_COLOR,
                        margin = DesignTokens.DEFAULT_PADDING,
                        text = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.basket_goto_catalog),
                        textSize = BigButtItem.TEXT_SIZE_16,
                        textColor = BigButtItem.WHITE_COLOR,
                        listener = EmptyBasketCatalogAction(viewModel)
                    )
                )
            } else {
                viewModel.cartUpdating = RequestState.Idle
            }

            // A guest response never overwrites a stored authorized userSelf.
            if (response.user is UserSelf.Authorized) {
                viewModel.userSelf = response.user
            }

            viewModel.handlePromotionsSnack(response.basketStatus, viewModel.updateReason)

            viewModel.updateInitialQuantitites()

            if (viewModel.updateReason is BasketListViewModel.UpdateReason.Start) {
                viewModel.sendViewBasketAnalyticsEvent()
            }

            // Reads the status just stored by setBasketStatus and takes the first gift card with
            // use set; gift-card usage is true only if such a card exists and pay-only-bank-card
            // is off.
            val selectedGiftCard = viewModel.basketRepository.getBasketStatus().giftCards?.find { it.use }
            RxUtils.applyCompletableSchedulers(
                viewModel.basketRepository.updateGiftCardUsage(selectedGiftCard != null && !viewModel.basketRepository.getUserInput().isPayOnlyBankCard)
            ).p()

            RxUtils.applyCompletableSchedulers(
                viewModel.basketRepository.updatePayOnlyBankCard(viewModel.basketRepository.getUserInput().isPayOnlyBankCard)
            ).p()

            // A missing price or total counts as zero, so a total of 0 or none leaves
            // applicationGiftCard false even with a card in use.
            if (viewModel.updateReason is BasketListViewModel.UpdateReason.GiftCard
                || viewModel.updateReason is BasketListViewModel.UpdateReason.Start
            ) {
                viewModel.basketRepository.setUserInput(
                    viewModel.basketRepository.getUserInput().copy(
                        applicationGiftCard = selectedGiftCard != null && (viewModel.basketRepository.getBasketStatus().prices?.totalPrice?.price
                            ?: BigDecimal.ZERO) > BigDecimal.ZERO,
                    )
                )
            }

            viewModel.updateBasketList()
            viewModel.updateEmptyRecommendationBlock()

            // The reset comes last, so every check above still sees the reason that started this
            // reload.
            viewModel.updateReason = BasketListViewModel.UpdateReason.Undefined

            // Runs after bannerList was replaced, so the bitmaps follow the new banners.
            viewModel.loadBannerBitmap()
        })

        // successfullyLoadedOnce is cleared, so the next progress callback shows the plain
        // progress state instead of the empty-cart placeholder; the retry calls start().
        return h_2(withResult, g_2<Throwable> { e ->
            viewModel.successfullyLoadedOnce = false
            viewModel.bannerList = null
            viewModel.bannerListItems = null
            viewModel.emptyBasketRecommendationsModel = RecommendationModel.EMPTY
            viewModel.cardLoading = RequestState.Error()
            viewModel.cartUpdating = RequestState.Error(
                title = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.general_error),
                image = ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong,
                retryReference = RestartReference(viewModel)
            )
            viewModel.updateBasketList()
            viewModel.updateEmptyRecommendationBlock()
            viewModel.updateReason = BasketListViewModel.UpdateReason.Undefined
        }).y()
    }


    /**
     * Bound function reference used as the error state's retryReference; invoke casts the receiver
     * back to BasketListViewModel and calls start().
     */
    private class RestartReference(receiver: BasketListViewModel): FunctionReferenceImpl(0, receiver, BasketListViewModel::class.java, "start", "start()V", 0),
        () -> Unit {

        override fun invoke() {
            (receiver as BasketListViewModel).start()
        }
    }

    companion object {

        private fun BasketListViewModel.loyaltiesOnError(e: Throwable): LoyaltiesResponse =
            if (authStateInteractor.isAuthorizedUser) LoyaltiesResponse.ERROR else LoyaltiesResponse.EMPTY

        private fun combineCardAndLoyalties(savedCard: SavedBonusCard, loyalties: LoyaltiesResponse): Pair<SavedBonusCard, LoyaltiesResponse> =
            Pair(savedCard, loyalties)

        private fun BasketListViewModel.loadBasketAfterLoyalties(): o_2<Pair<SavedBonusCard, LoyaltiesResponse>, b0_2<BasketListViewModel.Response>> = o_2 { (savedCard, loyalties) ->
            // A family card takes precedence over the saved card
            var savedLoyaltyCard = loyalties.loyaltyCards.find { it.flags.contains(LoyaltyCard.FLAG_FAMILY) }
            // The card matching the saved card's number is used only when no family card exists,
            // the loyalty list did not fail and a card is actually saved.
            if (savedLoyaltyCard == null && !loyalties.isError && savedCard is SavedBonusCard.Saved) {
                savedLoyaltyCard = loyalties.loyaltyCards.find { it.pan == savedCard.num }
            }
            // A SelectAnotherBonusCard reload leaves the card setup alone; otherwise a card the
            // user explicitly selected wins over the family or saved card, which may be null.
            if (updateReason !is BasketListViewModel.UpdateReason.SelectAnotherBonusCard) {
                val loyaltyBonusCard = basketRepository.getUserInput().selectedLoyaltyCard
                if (loyaltyBonusCard != null) {
                    setupLoyaltyBonusCard(loyaltyBonusCard)
                } else {
                    setupLoyaltyBonusCard(savedLoyaltyCard)
                }
            }

            // The suspend loader runs inside runBlocking within a Callable, which blocks whatever
            // thread invokes the Callable until the recommendations return.
            val emptyBasketRecommendations = r_2(Callable {
                runBlocking {
                    loadEmptyRecommendations()
                }
            })

            // Combines four sources through createResponse; the basket request is built from the
            // current user input and basket options, and banners are requested for the current
            // location's iso.
            x_2.J(
                sv.a_2.d_2 { basketStatus: BasketStatus, banners: List<Banner>, recommendations: RecommendationModel, user: UserSelf ->
                    createResponse(loyalties, basketStatus, banners, recommendations, user)
                },
                basketRepository.loadBasket(
                    BasketRequest.full(basketRepository.getUserInput()),
                    dmPreferences.getBasketOptions()
                ).B(mw.a_2.c),
                adsRepository.getBanners(
                    AdsSlotType.TOP_BASKET,
                    "",
                    locationRepository.getCurrentLocation().iso
                ).B(mw.a_2.c),
                emptyBasketRecommendations.B(mw.a_2.c),
                userRepository.getUserSelf().B(mw.a_2.c)
            )
        }

        /**
         * A Start reload skips the request and returns RecommendationModel.EMPTY.
         */
        private suspend fun BasketListViewModel.loadEmptyRecommendations(): RecommendationModel =
            if (updateReason is BasketListViewModel.UpdateReason.Start) {
                RecommendationModel.EMPTY
            } else {
                coGetProductsForEmpty()
            }

        private fun buildResponse(loyaltiesResponse: LoyaltiesResponse, basketStatus: BasketStatus, bannerList: List<Banner>, recommendationsModel: RecommendationModel, userSelf: UserSelf): BasketListViewModel.Response = BasketListViewModel.Response(loyaltiesResponse, basketStatus, bannerList, recommendationsModel, userSelf)

        internal fun createResponse(loyaltiesResponse: LoyaltiesResponse, basketStatus: BasketStatus, bannerList: List<Banner>, emptyBasketRecommendation: RecommendationModel, userSelf: UserSelf): BasketListViewModel.Response =
            buildResponse(loyaltiesResponse, basketStatus, bannerList, emptyBasketRecommendation, userSelf)
    }

}
