/*
 * Fetches service-fee content from UiApiV2 on the injected dispatcher and copies the response into
 * ServiceFeeContentModel.
 */
package ru.melvilor.dmbonus.servicefee.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.network.ui.UiApiV2
import ru.melvilor.dmbonus.servicefee.domain.model.ServiceFeeContentModel

class ServiceFeeRepository(
    private val api: UiApiV2,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun getServiceFee(): ServiceFeeContentModel {
        return withContext(ioDispatcher) {
            val response = api.getServiceFeeContent()
            // A null info or button in the response leaves the matching fields null rather than
            // failing. A Button object is still built when its title is null.
            ServiceFeeContentModel(
                info = ServiceFeeContentModel.Info(
                    title = response.info?.title,
                    description = response.info?.description,
                    button = ServiceFeeContentModel.Button(
                        title = response.info?.button?.title
                    )
                )
            )
        }
    }
}
