/*
 * Adapts ChequesRepository calls onto ChequeApi, turning the list arguments into strings, while
 * detail and PDF loads pass the cheque id straight through.
 */
package ru.melvilor.dmbonus.receipts.repository

import ru.melvilor.dmbonus.domain.receipts.ChequesRepository
import ru.melvilor.dmbonus.network.cheque.ChequeApi

class ChequeRepositoryImpl(
    private val chequeApi: ChequeApi
) : ChequesRepository {

    // The leading "+" of the phone is sent URL-encoded as "%2B".
    override suspend fun getCheques(orderCode: String?, page: Int, limit: Int, phone: String) = chequeApi.getCheques(
        "%2B${phone.removePrefix("+")}",
        orderCode?.let { "orders.code:$it" },
        "$limit",
        "$page"
    )

    override suspend fun loadChequeDetails(chequeId: String) = chequeApi.getCheque(chequeId)

    override suspend fun loadCheques(chequeId: String) = chequeApi.getChequePdf(chequeId)
}
