/*
 * Puts the form network call and the local record lookup behind one type. findSentForm reads the
 * record for a product and form key on the IO dispatcher. sendForm posts the fields with a fetched
 * token. The DAO stays public so callers can save records after a successful send.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.db.dao.ServicesSendFormDao
import ru.melvilor.dmbonus.db.entity.services.ServicesSendFormEntity
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApi
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesSendFormRequest
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesSendFormResponse

class SendFormRepository(
    private val servicesApi: ServicesApi,
    private val tokenRepository: TokenRepository,
    val servicesJournalSendFormDao: ServicesSendFormDao
) {

    suspend fun findSentForm(
        productId: Long,
        formType: String
    ): ServicesSendFormEntity? {
        return withContext(Dispatchers.IO) {
            servicesJournalSendFormDao.getSendFormByIdAndType(
                productId = productId,
                formKey = formType
            )
        }
    }

    suspend fun sendForm(
        productId: Long,
        formParams: Map<String, String>
    ): ServicesSendFormResponse {
        // A token is fetched on every send, and the field map is wrapped in
        // ServicesSendFormRequest for the API.
        val auth = tokenRepository.fetchToken(false)
        return servicesApi.sendForm(
            token = auth,
            productId = productId,
            request = ServicesSendFormRequest(formParams)
        )
    }
}
