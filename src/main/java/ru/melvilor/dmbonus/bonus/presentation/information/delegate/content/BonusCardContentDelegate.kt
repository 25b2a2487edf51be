/*
 * Builds the recycler item list for the loyalty card information page and publishes it through the
 * inherited colorModelState. onStart keeps the favorites categories flow collected while that
 * feature flag is on. bindContent turns the current card kind, card and content into items on each
 * call. onCleared resets the favorites selection before the base cleanup runs.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.bonus.api.navigation.LoyaltyNavigation
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardDelegate
import ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardItemFactory
import ru.melvilor.dmbonus.bonus.presentation.information.SelectedCardReference
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.BonusCardSummaryMapper
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.VariantCategoriesNotifier
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull

/**
 * Показывает содержимое страницы с карточкой лояльности пользователя.
 */
class BonusCardContentDelegate(
        feature: FeatureFlagManager,
        resManager: ResourceProvider,
        val bonusCardTextContentDelegate: BonusCardItemFactory,
        val bonusCardNotificationContentDelegate: BonusCardDelegate,
        val favoritesCategoriesDelegate: VariantCategoriesNotifier,
        val bonusCardJoinButtonItemMapper: BonusCardSummaryMapper,
        val navBonus: LoyaltyNavigation
) : BonusCardInfoContentDelegate<List<RecyclerItem>>(resManager) {

    /**
     * Only the favorites flag is read in this class; the other two are public, so code that is
     * handed this delegate can read them.
     */
    val favoritesFeatureFlag by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)
    val birthdayFeatureFlag by feature.lazyBooleanFlag(FeatureFlag.BonusCardBirthdayNotificationFeature)
    val giftFeatureFlag by feature.lazyBooleanFlag(FeatureFlag.BonusCardGift)

    override suspend fun onStart() {
        // With the flag off nothing is collected, so favorites data is never observed for this
        // page.
        if (!favoritesFeatureFlag) return
        // collect() with no action only drives the flow. It suspends onStart until the flow
        // completes or the calling coroutine is cancelled.
        favoritesCategoriesDelegate.observeData(null).collect()
    }

    override fun bindContent(
            cardKind: CardKind?,
            card: LoyaltyCardModel?,
            content: LoyaltyBonusContentModel?,
            colorModel: BonusCardInfoContentDelegate.ColorStateModel,
            onSelected: SelectedCardReference
    ) {
        // The list allows null entries and is shared with the items factory; nulls are filtered
        // out before the list is published.
        val items = mutableListOf<RecyclerItem?>()
        // The three model values and the factory go to withNonNull together; the factory is built
        // with this delegate and the list it is given.
        withNonNull(
            cardKind, card, content,
            CardContentItemsFactory(this, items)
        )

        // The whole list is replaced on each bind, so if no item was added, observers get an empty
        // list rather than the previous content.
        colorModelState.value = items.filterNotNull()
    }

    override fun onCleared() {
        // Both the in-memory selection and its stored copy under SELECTED_DATA_KEY are cleared, so
        // neither outlives this delegate.
        favoritesCategoriesDelegate.actionDelegate.apply {
            selectedData = null
            dataStore.remove("SELECTED_DATA_KEY")
        }
        // Base cleanup runs last, after the favorites state has been reset.
        super.onCleared()
    }

}
