/*
 * Sets the device region and records a login in analytics inside one runCatching. On success it
 * applies the region and refreshes the container when a required address is to be shown; otherwise
 * it reports the error and passes it to errorCallback.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.basemaps.store.ErrorOrQueryFunction
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Установка региона.
 * @param region - выбранный регион для применения
 * @param errorCallback - вызывается при ошибке установки региона
 */
internal suspend fun ContainerRegionDelegate.selectRegion(region: Region, errorCallback: ErrorOrQueryFunction) {
    val exceptionHandlerDelegate = generalExceptionHandlerDelegate
    val setRegionResult = runCatching {
        setDeviceRegion(region)
        userDataAnalytics.onLogin()
    }

    setRegionResult.exceptionOrNull()?.let {
        // Cancellation is rethrown so a cancelled coroutine is neither reported nor passed to
        // errorCallback.
        if (it is CancellationException) throw it
        exceptionHandlerDelegate.reportError(it, CallerFinder.find(), false, true)
    }

    setRegionResult.onSuccess {
        applyRegion(region)
        if (shouldShowRequiredAddress()) {
            container?.refreshRegion()
        }
    }.onFailure {
        errorCallback.invoke(it)
    }
}
