/*
 * Runs the main page's opening loads in a fixed order on the view model: active-order caching,
 * blocks if needed, pets, product notifications, the main-scope downtime notice, then a START
 * block load.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.domain.configs.SlotsAliasesUseCase
import ru.melvilor.dmbonus.downtime.api.domain.model.DowntimeScope
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.zooonboardingindm.ConfigResultCollector

internal suspend fun MainPageStartupSequence(viewModel: MainPageViewModel) {
    viewModel.cacheActiveOrdersDelegate.start(viewModel.activeOrdersKey)

    viewModel.loadBlocksIfNeeded()

    // Load pets
    viewModel.mainPagePetsDelegate.loadPets()

    // load NOTIFICATION
    viewModel.productNotificationDelegate.getUsersProductNotifications()

    // Show downtime notification
    viewModel.downtimeNotificationDelegate.showNotification(DowntimeScope.MAIN)

    // Load blocks
    viewModel.loadBlocks(MainPageViewModel.LoadType.START)

    // Zoo onboarding config
    val zooDelegate = viewModel.zooOnboardingInDmDelegate
    // Only when BuildConfigChecks passes the onboarding flag; collect suspends this function until
    // the slot-aliases flow completes, each result going to ConfigResultCollector.
    if (BuildConfigChecks.isEnabled(zooDelegate.onboardingEnabled)) {
        zooDelegate.slotsAliasesUseCase.execute(SlotsAliasesUseCase.Params(), GeneralExceptionHandlerParams.DEFAULT)
            .collect(ConfigResultCollector(zooDelegate))
    }
}
