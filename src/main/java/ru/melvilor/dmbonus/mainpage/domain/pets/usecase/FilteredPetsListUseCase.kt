/*
 * Lists the current user's pet type codes in the zoo build, and an empty list in any other build.
 * The source depends on authorization: guests get the anonymous profile's pet types, and signed-in
 * users get the cached compact profiles' petTypeCode values, read on Dispatchers.IO. A list that
 * holds PetType.OTHER is replaced by an empty one. Any failure other than cancellation is reported
 * and also gives an empty list.
 */
package ru.melvilor.dmbonus.mainpage.domain.pets.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.isZooBuild

class FilteredPetsListUseCase(
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getPetsListStrUseCase: GetPetsListUseCase,
    private val buildConfigProvider: BuildConfigProvider
) {

    suspend fun fetchFilteredPetsList(): List<String> {
        // Non-zoo builds return here, before any authorization or profile lookup.
        if (!buildConfigProvider.isZooBuild()) return emptyList()

        // runCatching catches CancellationException as well, which is why onFailure has to rethrow
        // it.
        return runCatching {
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
            // A single OTHER entry empties the whole result: [A, OTHER] gives [], while [A, B]
            // comes back unchanged.
            if (list.isNotEmpty() && list.contains(PetType.OTHER.value)) {
                emptyList()
            } else {
                list
            }
        }.onFailure {
            // Failures other than cancellation are reported as handled, and getOrNull().orEmpty()
            // turns them into an empty list; cancellation is rethrown.
            if (it is CancellationException) throw it
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), isHandled = true, traceToFile = false)
        }.getOrNull().orEmpty()
    }
}
