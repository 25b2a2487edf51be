/*
 * Gathers everything the basket screen needs in one suspend call by launching loader objects, each
 * built with the shared view model, as async jobs on the caller's scope and packing their results
 * into LoadResults. Five jobs start at once. After the loyalty cards arrive, the cart state,
 * recipients and recently-viewed jobs start. After the cart state arrives, two recommendation jobs
 * that take it as input start.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads all data of the basket screen, running the independent requests in parallel.
 */
class BasketListLoadLambda(private val model: BasketListViewModel) {

    /**
     * The order of the awaits decides when each dependent job may start, and each await rethrows
     * any failure from its job.
     */
    suspend fun invoke(coroutineScope: CoroutineScope): BasketListViewModel.LoadResults {

        val loyaltyCardsJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { LoyaltyCardsLoader(model)() }

        val freeThresholdUpdateJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { FreeThresholdRefreshLambda(model)() }

        val recommendationsForEmptyCartJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { EmptyCartRecommendationsLoader(model)() }

        val recommendationsYouBoughtItForEmptyCartJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { EmptyPersonalOrderedRecommendationsLoader(model)() }

        val adBannersJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { BasketAdsLoader(model)() }

        // The next three jobs are only launched after this await returns, so they never overlap
        // the loyalty card load.
        val allCardsInfo = loyaltyCardsJobAsync.await()
        val cartStateJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { ExpressDataUpdater(model)() }

        val recipientsJobAsync = coroutineScope.async(
            Dispatchers.IO
        ) { BasketRefreshLambda(model)() }

        // Runs in the scope's own context, not on the IO dispatcher
        val recentlyViewedStatusJobAsync = coroutineScope.async {
            CartStateReader(model)()
        }

        // The empty-basket check and both recommendation loaders below need this result, so they
        // cannot start earlier.
        val cartState = cartStateJobAsync.await()

        // An empty basket fires onBasketEmpty but still launches both recommendation jobs below,
        // each given the empty cartState.
        if (cartState.items.isEmpty()) model.recentlyViewedDelegate.onBasketEmpty()

        val recommendationsForAnEmptyCartJoAsync = coroutineScope.async(
            Dispatchers.IO
        ) { ForYourOrderRecommendationsLoader(model, cartState)() }

        val recommendationsYouBoughtItForAnEmptyCartJoAsync = coroutineScope.async(
            Dispatchers.IO
        ) { PersonalOrderedRecommendationsLoader(model, cartState)() }

        // This job yields Unit, so it is awaited only to wait for it to finish and to surface any
        // failure.
        freeThresholdUpdateJobAsync.await()

        val adBanners = adBannersJobAsync.await()
        // Missing card info yields an empty list rather than null.
        val loyaltyCardList = allCardsInfo?.loyaltyCards ?: emptyList()
        val allRecommendationsForCart = recommendationsForEmptyCartJobAsync.await()
        val allRecommendationsYouBoughtItForCart = recommendationsYouBoughtItForEmptyCartJobAsync.await()
        val recommendationsForAnEmptyCart = recommendationsForAnEmptyCartJoAsync.await()
        val recommendationsYouBoughtForAnEmptyCart = recommendationsYouBoughtItForAnEmptyCartJoAsync.await()
        // A null recipient result becomes an empty list.
        val recipients = recipientsJobAsync.await() ?: emptyList()

        val recentlyViewedStatus = recentlyViewedStatusJobAsync.await()

        return BasketListViewModel.LoadResults(
            loyaltyCardList,
            cartState,
            adBanners,
            allRecommendationsForCart,
            allRecommendationsYouBoughtItForCart,
            recommendationsForAnEmptyCart,
            recommendationsYouBoughtForAnEmptyCart,
            recipients,
            recentlyViewedStatus
        )
    }


}
