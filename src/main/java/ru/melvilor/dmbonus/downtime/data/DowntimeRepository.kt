package ru.melvilor.dmbonus.downtime.data

import ru.melvilor.dmbonus.downtime.data.network.DowntimeApi
import ru.melvilor.dmbonus.downtime.data.network.mapper.BuildConfigMapper
import ru.melvilor.dmbonus.downtime.domain.model.DowntimeNotificationModel
import ru.melvilor.dmbonus.ext.orZeroInt

class DowntimeRepository(
    private val api: DowntimeApi,
    private val mapper: BuildConfigMapper
) {

    /**
     * Fetches the first downtime notification for the given target and region.
     *
     * @param target target identifier
     * @param region region identifier
     *
     * @return Downtime notification or null
     */
    suspend fun fetchDowntimeNotification(target: String, region: String): DowntimeNotificationModel? {
        // E.g. target "main", region "77" gives
        // "site:zoozavr;platform:android;target:main;region:77;active:true;".
        val query = "site:zoozavr;platform:android;target:$target;region:$region;active:true;"

        val response = api.getNotification(query, 1, null)
        // A null response, null items or an empty list all give null. Only the first item is used.
        val notification = response?.items?.firstOrNull() ?: return null
        // Missing title or message become empty strings.
        return DowntimeNotificationModel(
            notification.id.orZeroInt(),
            notification.title ?: "",
            notification.message ?: "",
            notification.isActive == true
        )
    }
}
