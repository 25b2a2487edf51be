/*
 * Turns the SBP member list for a QR id into bank dictionaries. It first asks SbpApi for members
 * with the QR id as payload. If that call throws, it uses the generic member list, read from
 * SbpMemoryCache or loaded from the API on a miss, and patches the links. Either way, members
 * missing a field are dropped.
 */
package ru.melvilor.dmbonus.sbp.data

import ru.melvilor.dmbonus.sbp.data.mapper.SbpMapper
import ru.melvilor.dmbonus.sbp.model.SbpBankDictionary
import ru.melvilor.dmbonus.sbp.network.SbpApi
import ru.melvilor.dmbonus.sbp.network.model.SbpResponse
import ru.melvilor.dmbonus.utils.AppConfig

class SbpRepository(
    private val sbpApi: SbpApi,
    private val sbpMapper: SbpMapper,
    private val sbpMemoryCache: SbpMemoryCache
) {

    /**
     * Gets bank dictionaries of the SBP members.
     */
    suspend fun fetchBankDictionaries(qrId: String): List<SbpBankDictionary>? {
        val result = try {
            // If the fallback fetch throws too, that exception leaves fetchBankDictionaries
            // uncaught. The cache is filled only on this fallback path.
            sbpApi.getSbpMembers(
                brandName = AppConfig.defaultDomain,
                platform = APP_PLATFORM,
                payload = qrId
            )
        } catch (e: Exception) {
            // Fall back to the cached member list and put the QR id into each member's link
            val cachedMembers = sbpMemoryCache.get(CACHE_KEY)
                ?: sbpApi.getCachedSbpMembers(AppConfig.defaultDomain, APP_PLATFORM)
                    .also { sbpMemoryCache.put(CACHE_KEY, it) }

            SbpResponse(
                cachedMembers.members?.map { member ->
                    member.copy(
                        url = member.url?.replace(
                            oldValue = QUERY_STRING_OLD_PATTERN,
                            newValue = qrId.substringAfterLast("/")
                        )
                    )
                }
            )
        }

        // Returns null when the response has no members list. Otherwise it keeps, in order, the
        // members whose name, logo and url are all non-null, so all-incomplete members give an
        // empty list.
        return result.members?.mapNotNull { member ->
            val name = member.name
            val logo = member.logo
            val url = member.url
            if (name != null && logo != null && url != null) {
                SbpBankDictionary(name, logo, url)
            } else null
        }
    }

    companion object {
        /**
         * A single fixed key, so every QR id shares the one cached list.
         */
        private const val CACHE_KEY = "sbpListMembers"
        private const val APP_PLATFORM = "android"
        private const val QUERY_STRING_OLD_PATTERN = "{QRC_ID}{QUERY_STRING}"
    }
}
