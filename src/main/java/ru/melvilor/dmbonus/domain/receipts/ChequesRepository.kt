/*
 * Contract for cheque data: a paged list, optionally filtered by search and tied to an origin, a
 * raw response body per uid, and parsed cheque details.
 */
package ru.melvilor.dmbonus.domain.receipts

import okhttp3.ResponseBody
import ru.melvilor.dmbonus.model.cheques.ChequeResponse
import ru.melvilor.dmbonus.model.cheques.ChequesList

interface ChequesRepository {
    suspend fun getCheques(search: String?, page: Int, pageSize: Int, origin: String): ChequesList
    suspend fun loadCheques(uid: String): ResponseBody
    suspend fun loadChequeDetails(uid: String): ChequeResponse
}
