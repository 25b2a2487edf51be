/*
 * Joins the current user's pet type codes into one comma-separated string in the zoo build, and
 * returns null otherwise. It reads the same sources as FilteredPetsListUseCase on Dispatchers.IO,
 * but without the OTHER filter. A non-zoo build, an empty list or a failure all give null.
 */
package ru.melvilor.dmbonus.mainpage.domain.pets.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.isZooBuild

class PetsListStrUseCase(
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getPetsListStrUseCase: GetPetsListUseCase,
    private val buildConfigProvider: BuildConfigProvider
) {

    suspend fun fetchPetsListStr(): String? {
        // Non-zoo builds get null here, before any lookup.
        if (!buildConfigProvider.isZooBuild()) return null

        return runCatching<String?> {
            // Pet types of the anonymous profile when not authorized, otherwise of the cached profiles
            val list = withContext(Dispatchers.IO) {
                if (!getPetsListStrUseCase.isAuthorizedUseCase.execute()) {
                    getPetsListStrUseCase.getAnonymousPetProfileUseCase.getPetTypes().map {
                        it.value
                    }
                } else {
                    getPetsListStrUseCase.getCacheCompactListPetProfileUseCase.invoke().map {
                        it.petTypeCode
                    }
                }
            }

            // Codes [A, B] become "A,B", and an empty list gives null rather than an empty string.
            if (list.isEmpty()) null else list.joinToString(",")
        }.onFailure {
            // Failures are reported as handled, and getOrNull then turns them into a null result.
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), isHandled = true, traceToFile = false)
        }.getOrNull()
    }
}
