/*
 * Registers the device with the repository, using the Galvenor id awaited from the analytics API
 * and the cached user phone. It reports the outcome as a flow of results run on the IO dispatcher,
 * and the emitted model comes straight from the repository.
 */
package ru.melvilor.dmbonus.domain.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.domain.device.model.GalvenorDeviceInfoModel
import ru.melvilor.dmbonus.domain.device.repository.DeviceRepository
import ru.melvilor.dmbonus.domain.user.UserPhoneProvider
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class DeviceInfoUseCase(
    private val getCachedUserPhoneNumber: UserPhoneProvider,
    private val galvenorAnalytics: GalvenorApi,
    private val deviceRepository: DeviceRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<Unit, GalvenorDeviceInfoModel>(Dispatchers.IO, generalExceptionHandlerDelegate) {

    override fun createFlow(parameters: Unit) = flow {
        val galvenorId = galvenorAnalytics.awaitWithTimeout()
        val phoneNumber = getCachedUserPhoneNumber.getUserPhone()
        // Loading is sent only after both lookups finish, so collectors see no state while the id
        // wait runs.
        emit(Result2.Loading)
        emit(Result2.Success(deviceRepository.registerDevice(galvenorId, phoneNumber)))
    }
}
