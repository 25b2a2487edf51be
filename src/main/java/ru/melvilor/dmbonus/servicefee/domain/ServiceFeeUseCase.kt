/*
 * Wraps the repository fetch and keeps the latest model in result, which stays null until the
 * first fetch succeeds.
 */
package ru.melvilor.dmbonus.servicefee.domain

import ru.melvilor.dmbonus.servicefee.data.ServiceFeeRepository
import ru.melvilor.dmbonus.servicefee.domain.model.ServiceFeeContentModel

class ServiceFeeUseCase(
    private val repository: ServiceFeeRepository
) {
    var result: ServiceFeeContentModel? = null

    suspend fun fetchServiceFee(): ServiceFeeContentModel {
        val response = repository.getServiceFee()
        // If getServiceFee throws, this line is skipped and result keeps its previous value.
        result = response
        return response
    }
}
