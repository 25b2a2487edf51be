package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.petbirthday.impl.domain.usecase.RefreshPetBirthdayLambda
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2

internal class PetBirthdayBannerLambda(
    private val owner: PetBirthdayBannerDelegate,
    private val petBirthdayBanner: BlocksData.BlockData.PetBirthdayBanner?
) {
    suspend operator fun CoroutineScope.invoke() {
        // Guests and builds without the zoo section load nothing, and the state flow keeps
        // whatever value it already had.
        if (owner.isAuthorizedUseCase.authRepository.isAuthorized().not() || BuildConfigChecks.isZooAvailable(owner.buildConfigProvider).not()) return
        // Only the loading itself is reported to the exception handler
        val result = try {
            val useCase = owner.getBirthdayPetProfileUseCase
            // The refresh runs on the use case's own dispatcher, not on the caller's.
            Result.success(withContext(useCase.dispatcher, RefreshPetBirthdayLambda(useCase, null)))
        } catch (e: Throwable) {
            owner.generalExceptionHandler.handle(e, CallerFinder.find(), isGeneral = false, report = true)
            Result.failure(e)
        }
        result.onSuccess { petBirthdays ->
            val state = owner.petProfileMapper.map(
                petBirthdaysModel = petBirthdays,
                rect = DpRectPresets.presetRect073,
                listener = owner::onClick
            )
            // A null mapped state still publishes SUCCESS, with an empty list of blocks.
            owner.stateFlow.value = MainPageResult(
                state?.let { listOf(it) }.orEmpty(),
                LoadState2.SUCCESS
            )

            owner.blockApmEventsProcessor.process(
                Result2.Success(0),
                petBirthdayBanner
            )
        }
        val e = result.exceptionOrNull()
        // Only Exception failures are reported as block errors and logged; other Throwables stop
        // after the handler above.
        if (e != null) {
            if (e is Exception) {
                owner.blockApmEventsProcessor.process(
                    Result2.Error(e),
                    petBirthdayBanner
                )

                AppLogger.e(AppLogger.LogCategory.APP_CRASHES, e.toString())
            }
        }
    }
}
