package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.petbirthday.api.nav.PetBirthdayNavigator
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayArgs
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel
import ru.melvilor.dmbonus.petbirthday.impl.domain.usecase.PetBirthdayUseCase
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.BirthdayBannerMapper

/**
 * The pet birthday banner block of the main page (zoo build): the pets' birthday accruals mapped
 * to one banner that opens the pet birthday screen.
 */
class PetBirthdayBannerDelegate(
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val buildConfigProvider: BuildConfigProvider,
    val getBirthdayPetProfileUseCase: PetBirthdayUseCase,
    val generalExceptionHandler: ErrorReporter,
    val petProfileMapper: BirthdayBannerMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
    val petBirthdayNav: PetBirthdayNavigator,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData> {

    private var loadJob: Job? = null

    /** Holds EMPTY until the first load finishes; every load returns this same flow. */
    val stateFlow = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDeepLink(MainPageDelegateType.PET_BIRTHDAY_BANNER.uuid)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData,
        screen: MainPageScreens,
        uuid: String?
    ): MutableStateFlow<MainPageResult> {
        // A new load cancels the pending one, so an earlier load cannot overwrite a newer state.
        loadJob?.cancel()
        loadJob = getDelegateScope().launch {
            PetBirthdayBannerLambda(this@PetBirthdayBannerDelegate, data as BlocksData.BlockData.PetBirthdayBanner)()
        }
        return stateFlow
    }

    override suspend fun loadBlock(data: BlocksData.BlockData): MutableStateFlow<MainPageResult> =
        loadBlockForScreen(data, MainPageScreens.MAIN_PAGE, null)

    fun onClick(model: PetBirthdayModel) {
        petBirthdayNav.navigate(PetBirthdayArgs(model.amount, model.birthdayType.name, model.petIds, model.isAllAmount))
    }
}
