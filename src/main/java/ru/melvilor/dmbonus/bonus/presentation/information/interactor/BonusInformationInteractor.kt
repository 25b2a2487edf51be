/*
 * Loads the data behind the bonus information screen and turns every failure into null, so callers
 * get a missing value instead of an exception. Children are fetched on the dispatcher supplied by
 * their own dependency, the loyalty config is looked up by alias in the configs repository, and
 * the birthday bonus feature flag is exposed as a delegated property.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyConfigHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cabinet.children.ChildrenDependencies
import ru.melvilor.dmbonus.domain.configs.models.ConfigModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildrenModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.bonus.FetchBonusUseCase

class BonusInformationInteractor(
    feature: FeatureFlagManager,
    configProvider: BuildConfigProvider,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getLoyaltyCardListUseCase: GetLoyaltyCardListUseCase,
    private val getChildrenInteractor: ChildrenDependencies,
    private val bonusCardFamilyProfileInteractor: FamilyProfileStatusInteractor,
    private val getLoyaltyCardGiftUseCase: LoyaltyConfigHolder,
    private val getPetBonusInfoUseCase: FetchBonusUseCase
) {

    /**
     * Any exception from the dispatcher switch or from the children call is caught by runCatching
     * and becomes null.
     */
    suspend fun loadChildren(): ChildrenModel? {
        return runCatching {
            // Uses the dispatcher owned by the children dependency, not the coroutineDispatcher
            // passed to this class.
            withContext(getChildrenInteractor.coroutineDispatcher) {
                getChildrenInteractor()
            }
        }.getOrNull()
    }

    suspend fun loadLoyaltyConfig(): ConfigModel? {
        return runCatching {
            // Runs in the caller's coroutine context, and any exception from the repository lookup
            // yields null instead of propagating.
            getLoyaltyCardGiftUseCase.configsRepository.getConfigByAlias("configs.alias:loyalties")
        }.getOrNull()
    }

    private val enabled = true

    /**
     * Read through the delegate that lazyBooleanFlag returns for the BirthdayBonuses flag.
     */
    val birthdayBonusesFlag by feature.lazyBooleanFlag(FeatureFlag.BirthdayBonuses)
}
