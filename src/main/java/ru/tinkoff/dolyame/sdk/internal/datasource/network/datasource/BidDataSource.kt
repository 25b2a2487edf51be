/*
 * Turns a host app purchase into a create-bid request, sends it through the bid API and maps the
 * response into the SDK's Bid model. It also fetches user info and passes web-view bid events to a
 * parser. The request and response mappings copy field by field and put defaults in place of
 * absent parts. The json instance reaches the parser through this object.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.json.Json
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase
import ru.tinkoff.dolyame.sdk.internal.data.datasource.SdkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.BidApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.ClientInfoRemote
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.CreateBidRequest
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.OrderItemRemote
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.OrderRemote
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.BidContactRemote
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.BidResponse
import ru.tinkoff.dolyame.sdk.internal.model.Bid
import ru.tinkoff.dolyame.sdk.internal.model.BidStage
import ru.tinkoff.dolyame.sdk.internal.model.BidStatus
import ru.tinkoff.dolyame.sdk.internal.model.BidStatus2
import ru.tinkoff.dolyame.sdk.internal.model.Card2
import ru.tinkoff.dolyame.sdk.internal.model.Party
import ru.tinkoff.dolyame.sdk.internal.model.PaymentSchedule
import ru.tinkoff.dolyame.sdk.internal.model.UserInfo

/** [SdkDataSource] over the bid API ([BidApi]); [json] reads the bid page's events. */
internal class BidDataSource(
    private val bidApi: BidApi,
    val json: Json,
) : SdkDataSource {

    override suspend fun createBid(purchase: DolyamePurchase): Bid {
        val order = purchase.order
        val client = purchase.clientInfo
        // The MCC is sent as its string form. A birthday that does not parse as yyyy-MM-dd, such
        // as 31.12.1990, becomes null rather than failing the request. A new SimpleDateFormat is
        // built for each call, so no formatter instance is shared between calls.
        val request = CreateBidRequest(
            order = OrderRemote(
                id = order.id,
                amount = order.amount,
                prepaidAmount = order.prepaidAmount,
                items = order.items.map { OrderItemRemote(it.name, it.quantity, it.price, it.sku) }
            ),
            mcc = order.mcc.toString(),
            clientInfo = ClientInfoRemote(
                firstName = client.firstName,
                lastName = client.lastName,
                middleName = client.middleName,
                birthday = client.birthday?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull() },
                email = client.email
            ),
            notificationUrl = purchase.partner.notificationUrl,
            partnerId = purchase.partner.id
        )
        return bidApi.createBid(request).toBid()
    }

    /**
     * Parsing is handed to WebViewBidInfoParser, which receives this data source, and with it the
     * json instance, together with the raw event string.
     */
    override fun parseWebViewBidEvent(json: String): BidStatus = WebViewBidInfoParser(this, json).parse()

    /**
     * The client limit is converted with toInt, and a missing limit stays null; the other two
     * fields are copied as they come.
     */
    suspend fun getUserInfo(): UserInfo = bidApi.getUserInfo().let {
        UserInfo(needPersonalInfoUpdate = it.needPersonalInfoUpdate, firstName = it.firstName, clientLimit = it.clientLimit?.toInt())
    }

    /**
     * An unknown stage name maps to BidStage.UNKNOWN. The scoring status goes through valueOf
     * instead, which throws IllegalArgumentException for a name BidStatus2 lacks. A missing
     * scoring block means PENDING, and missing payment, card or rejection lists become empty.
     */
    private fun BidResponse.toBid() = Bid(
        bidId = bidId,
        link = link,
        customerKey = customerKey,
        publicKey = publicKey,
        terminalKey = terminal,
        stage = BidStage.entries.firstOrNull { it.name == stage.name } ?: BidStage.UNKNOWN,
        autofill = autofill?.contact?.toParty(),
        client = values?.contact?.toParty(),
        scoring = scoring?.let { BidStatus2.valueOf(it.status.name) } ?: BidStatus2.PENDING,
        paymentInfo = paymentInfo.orEmpty().mapTo(ArrayList()) { PaymentSchedule(it.number, it.date, it.amount) },
        cards = cards.orEmpty().mapTo(ArrayList()) { Card2(it.id, it.logoFile.orEmpty(), it.rebillId, it.pan, it.paymentSystem) },
        rejectionInfo = rejectionInfo.orEmpty()
    )

    /**
     * A null fio gives null name parts, while the email and birth date are still copied.
     */
    private fun BidContactRemote.toParty() =
        Party(fio?.firstName, fio?.lastName, fio?.middleName, email, birthDate)
}
