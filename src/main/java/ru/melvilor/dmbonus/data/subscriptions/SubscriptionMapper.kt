/*
 * Converts between the network subscription records and the domain subscription models, in both
 * directions. Incoming, toUserSubscriptionsModel builds one enabled flag per topic and channel
 * pair, and each flag comes from a search of the response list by findSubscribed. Outgoing, the
 * other two methods copy a device model or a single subscription into its network form field by
 * field. The object keeps no state, so calls may come in any order and from any thread.
 */
package ru.melvilor.dmbonus.data.subscriptions

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.network.users.model.subscription.CabinetDeviceInfoResponse
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionResponse

object SubscriptionMapper {

    /**
     * Fills thirteen flags: MELVILOR, ZOOZAVR and ESHE on PUSH, EMAIL, SMS and VIBER, plus ANSWERS
     * on PUSH only. Each flag is searched for on its own, so any pair that is missing from the
     * response comes out disabled. A null or empty resource list therefore gives a model with
     * every flag false.
     */
    fun toUserSubscriptionsModel(response: ListResponse<SubscriptionResponse>): UserSubscriptionsModel {
        return UserSubscriptionsModel(
            melvilorPush = Subscription.MelviLorPush(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.MELVILOR,
                    Subscription.Contact.PUSH
                )
            ),
            zoozavrPush = Subscription.ZoozavrPush(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.ZOOZAVR,
                    Subscription.Contact.PUSH
                )
            ),
            answersPush = Subscription.AnswersPush(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.ANSWERS,
                    Subscription.Contact.PUSH
                )
            ),
            melvilorEmail = Subscription.MelviLorEmail(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.MELVILOR,
                    Subscription.Contact.EMAIL
                )
            ),
            zoozavrEmail = Subscription.ZoozavrEmail(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.ZOOZAVR,
                    Subscription.Contact.EMAIL
                )
            ),
            melvilorSms = Subscription.MelviLorSms(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.MELVILOR,
                    Subscription.Contact.SMS
                )
            ),
            zoozavrSms = Subscription.ZoozavrSms(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.ZOOZAVR,
                    Subscription.Contact.SMS
                )
            ),
            melvilorViber = Subscription.MelviLorViber(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.MELVILOR,
                    Subscription.Contact.VIBER
                )
            ),
            zoozavrViber = Subscription.ZoozavrViber(
                isEnabled = response.findSubscribed(
                    Subscription.Topic.ZOOZAVR,
                    Subscription.Contact.VIBER
                )
            ),
            eshePush = Subscription.EshePush(
                isEnabled = response.findSubscribed(Subscription.Topic.ESHE, Subscription.Contact.PUSH)
            ),
            esheEmail = Subscription.EsheEmail(
                isEnabled = response.findSubscribed(Subscription.Topic.ESHE, Subscription.Contact.EMAIL)
            ),
            esheSms = Subscription.EsheSms(
                isEnabled = response.findSubscribed(Subscription.Topic.ESHE, Subscription.Contact.SMS)
            ),
            esheViber = Subscription.EsheViber(
                isEnabled = response.findSubscribed(Subscription.Topic.ESHE, Subscription.Contact.VIBER)
            )
        )
    }

    /**
     * Copies the seven device fields one to one, with no defaults or checks, so nullability
     * carries over as it is in the model.
     */
    fun toCabinetDeviceInfoResponse(model: CabinetDeviceInfoModel): CabinetDeviceInfoResponse {
        return CabinetDeviceInfoResponse(
            deviceId = model.deviceId,
            pushToken = model.pushToken,
            deviceVendor = model.deviceVendor,
            deviceModel = model.deviceModel,
            mobileOs = model.mobileOs,
            mobileOsVersion = model.mobileOsVersion,
            appVersion = model.appVersion
        )
    }

    /**
     * Sends the string values of the subscription's contact and topic enums, the same strings
     * findSubscribed matches on when reading.
     */
    fun toSubscriptionResponse(subscription: Subscription): SubscriptionResponse {
        return SubscriptionResponse(
            isSubscribed = subscription.isEnabled,
            contact = subscription.contact.value,
            topic = subscription.topic.value
        )
    }

    /**
     * Returns true only when the first entry that matches both topic and contact has isSubscribed
     * equal to true.
     */
    private fun ListResponse<SubscriptionResponse>.findSubscribed(
        topic: Subscription.Topic,
        contact: Subscription.Contact
    ): Boolean {
        // A null resources list, no matching entry or a null isSubscribed all give false. With
        // duplicates only the first counts: entries [ZOOZAVR/PUSH true, ZOOZAVR/PUSH false] give
        // true. A null topic is compared as an empty string, so it does not throw.
        return resources
                ?.firstOrNull {
                    (it.topic ?: "") == topic.value &&
                        it.contact == contact.value
                }
                ?.isSubscribed == true
    }
}
