/*
 * Sends a product form through SendFormRepository and records the submission locally. With rules
 * on, a stored record for the same product and form type blocks a resend. A stored record is saved
 * only after the server answers OK. Each outcome maps to a SubmitStatus.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.db.entity.services.ServicesSendFormEntity
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils

class SendFormInteractor(
    private val sendFormInteractor: SendFormRepository
) {

    suspend fun send(
        productId: Long,
        formType: String,
        fields: Map<String, String>,
        withRules: Boolean
    ): SubmitStatus {
        // A failed lookup returns ERROR without sending, because a duplicate cannot be ruled out.
        if (withRules) {
            val form = try {
                sendFormInteractor.findSentForm(productId, formType)
            } catch (exception: Exception) {
                ServicesJournalUtils.logException(exception)
                return SubmitStatus.ERROR
            }
            if (form != null) {
                ServicesJournalUtils.logMessage("Form already sent!")
                return SubmitStatus.ALREADY_SENT
            }
        }

        val result = try {
            sendFormInteractor.sendForm(productId, fields)
        } catch (exception: Exception) {
            ServicesJournalUtils.logException(exception)
            null
        }
        // A thrown exception leaves result null, so an exception, a missing status or any status
        // other than OK all give ERROR.
        if (result?.result?.status != "OK") {
            ServicesJournalUtils.logMessage("Form sending error!")
            return SubmitStatus.ERROR
        }

        // This record is what later makes the rule check return ALREADY_SENT. A failure to save it
        // is only logged, and SUCCESS is still returned.
        try {
            withContext(Dispatchers.IO) {
                sendFormInteractor.servicesJournalSendFormDao.saveSendForm(
                    ServicesSendFormEntity(
                        productId = productId,
                        sendingTime = System.currentTimeMillis(),
                        formKey = formType
                    )
                )
            }
        } catch (exception: Exception) {
            ServicesJournalUtils.logException(exception)
        }

        ServicesJournalUtils.logMessage("Form sending success!")
        return SubmitStatus.SUCCESS
    }
}
