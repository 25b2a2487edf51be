package ru.melvilor.dmbonus.data.filters

import android.os.Looper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp

/** The user's delivery filters as the app component gives them (case 57), saved to the backend stand-in and loaded again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DeliveryFiltersTest {

    /** Runs the request off the main thread while the paused main looper runs what it posts. */
    private fun <T : Any> await(single: Single<T>): T {
        val result = single.subscribeOn(Schedulers.io()).toFuture()
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get()
    }

    @Test
    fun savedCourierAddressIsLoadedAgainAndCounted() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val repository = (app.generatedComponent() as AppComponentImpl).userFiltersRepositoryProvider.get()
        val address = DeliveryFiltersModel.CourierAddressModel("1", "Main", "5", null, null, "2")

        await(repository.editDeliveryFilters(DeliveryFiltersModel(address = address, selection = DeliveryFiltersModel.Selection.COURIER_ADDRESS)))
        val loaded = await(rxSingle(Dispatchers.IO) { repository.getDeliveryFilters(forceUpdateFilters = true) })

        // Blank apartment and porch travel as empty fields and come back as "".
        assertEquals(address.copy(apartment = "", porch = ""), loaded.address)
        assertEquals(DeliveryFiltersModel.Selection.COURIER_ADDRESS, loaded.selection)
        assertEquals(1, repository.deliveryFilterSelectionRequestCount())
    }
}
