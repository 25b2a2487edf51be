/*
 * Loads pet birthday accruals for the main page banner and publishes the outcome. The load runs on
 * the use case's dispatcher. On success the data is mapped to at most one banner item, written to
 * the owner's state flow as SUCCESS, and reported to the block APM processor. On failure the error
 * goes to the general exception handler, and Exceptions are also sent to APM and the logger.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2

internal class PetBirthdayBannerLambda(
    private val owner: PetBirthdayBannerDelegate,
    private val petBirthdayBanner: BlocksData.BlockData.PetBirthdayBanner
) {
    suspend operator fun invoke() {
        // Unauthorized users and non-zoo builds return here before loading, so the state flow is
        // left unchanged.
        if (owner.isAuthorizedUseCase.execute().not() || BuildConfigChecks.isZooBuild(owner.buildConfigProvider).not()) return
        // Only the loading itself is reported to the exception handler
        val result = try {
            val useCase = owner.getBirthdayPetProfileUseCase
            Result.success(withContext(useCase.dispatcher) { useCase.repository.loadBirthdayAccruals(true) })
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops, rather than being reported and
            // handled as a load failure.
            if (e is CancellationException) throw e
            owner.generalExceptionHandler.reportError(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }
        result.onSuccess { petBirthdays ->
            val state = owner.petProfileMapper.createBirthdayBanner(
                petBirthdayAccrual = petBirthdays,
                paddings = DpRectPresets.presetRect073,
                onClickBirthdayBannerItem = owner::onClick
            )
            // When the mapper returns null, SUCCESS is still published, with an empty list.
            owner.stateFlow.value = MainPageResult(
                state?.let { listOf(it) }.orEmpty(),
                LoadState2.SUCCESS
            )

            owner.blockApmEventsProcessor.reportBlock(
                Result2.Success(0),
                petBirthdayBanner
            )
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            // A Throwable that is not an Exception, such as an Error, reaches the exception
            // handler above but skips APM reporting and logging.
            if (e is Exception) {
                owner.blockApmEventsProcessor.reportBlock(
                    Result2.Error(e),
                    petBirthdayBanner
                )

                AppLogger.e(e)
            }
        }
    }
}
