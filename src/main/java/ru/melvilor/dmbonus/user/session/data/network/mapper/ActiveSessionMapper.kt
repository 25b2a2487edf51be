/*
 * Converts one nullable network session entry into the domain UserSessionActiveInfoModel, parsing
 * its date string with DateUtils2.
 */
package ru.melvilor.dmbonus.user.session.data.network.mapper

import ru.melvilor.dmbonus.user.session.data.network.model.response.UserSessionMainInfoResponse
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionActiveInfoModel
import ru.melvilor.dmbonus.utils.time.DateUtils2

object ActiveSessionMapper {
    /**
     * A null response still yields a model with empty id and title and a null date; current always
     * comes from the caller, not the response.
     */
    fun toActiveSessionModel(response: UserSessionMainInfoResponse.UserSessionActiveInfoResponse?, current: Boolean): UserSessionActiveInfoModel {
        return UserSessionActiveInfoModel(
            id = response?.id.orEmpty(),
            title = response?.title.orEmpty(),
            date = response?.date?.let { DateUtils2.parseIsoDateTime(it) },
            current = current
        )
    }
}
