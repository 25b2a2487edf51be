/*
 * Submits a feedback form for a trigger notification: it builds the form data once, then hands a
 * FORM_SUBMIT event carrying that data, together with a request block built from the same data, to
 * the manager's executeOrQueue.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.triggercommunication.FormSubmitData
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType
import ru.melvilor.dmbonus.model.triggercommunication.api.request.FormSubmitRequest
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * @suppress
 */
class SubmitFormLambda(val manager: TriggerNotificationManager, val text: String, val rating: Float?, val notificationId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing user leaves userId and phone null; the form is still built and passed on.
        val userInfo = manager.dmPreferences.getUserSelf()
        // The rating is truncated toward zero, so 4.7 becomes 4, and a null rating stays null.
        val formData = FormSubmitData(
            text = text,
            rating = rating?.toInt(),
            userId = userInfo?.id,
            phone = userInfo?.phone
        )
        // The timestamp is taken here, at submit time, and goes only into the event; the request
        // itself carries no date.
        manager.executeOrQueue(
            notificationId = notificationId,
            notificationEventType = NotificationEventType.FORM_SUBMIT,
            isoDateTime = DateUtils2.formatIsoUtc(Date()),
            additionalData = formData,
            block = SubmitFormRequestLambda(manager, notificationId, formData)
        )
    }

    /**
     * Reads text, rating, userId and phone from formData, so the event and the request cannot diverge.
     */
    class SubmitFormRequestLambda(val manager: TriggerNotificationManager, val notificationId: String, val formData: FormSubmitData) : suspend () -> Unit {

        override suspend fun invoke() {
            manager.triggerNotificationsRepository.submitForm(
                FormSubmitRequest(
                    notificationId = notificationId,
                    comment = formData.text,
                    rating = formData.rating,
                    userId = formData.userId,
                    phone = formData.phone
                )
            )
        }
    }
}
