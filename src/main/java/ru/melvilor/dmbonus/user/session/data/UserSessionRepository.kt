/*
 * Turns the session API into domain models and actions. The list and detail reads call the API
 * directly and map the replies, with defaults filling in anything the server leaves out. The three
 * exit actions each ask TokenRepository for a token, passing false, before every request, then
 * send it as the CSRF header. No call depends on another, so they can be made in any order.
 */
package ru.melvilor.dmbonus.user.session.data

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.user.session.data.network.UserSessionApi
import ru.melvilor.dmbonus.user.session.data.network.mapper.ActiveSessionMapper
import ru.melvilor.dmbonus.user.session.data.network.mapper.UserSessionMapper
import ru.melvilor.dmbonus.user.session.data.network.model.request.UserSessionExitRequest
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionDetailInfoModel
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionMainInfoModel
import ru.melvilor.dmbonus.utils.time.DateUtils2

class UserSessionRepository(
    private val userSessionApi: UserSessionApi,
    private val tokenRepository: TokenRepository,
    private val userSessionMainMapper: ActiveSessionMapper,
    private val userSessionDetailMapper: UserSessionMapper
) {

    /**
     * A null response still yields a model: the mapper is handed a null current entry, and a null
     * others list becomes an empty list. The boolean tells the mapper which entry is the current
     * session.
     */
    suspend fun getSessionList(): UserSessionMainInfoModel {
        val response = userSessionApi.getUserSessionList()
        return UserSessionMainInfoModel(
            current = userSessionMainMapper.toActiveSessionModel(response?.current, true),
            others = response?.others?.map { userSessionMainMapper.toActiveSessionModel(it, false) }
                ?: emptyList()
        )
    }

    suspend fun exitSession(sessionId: String) {
        // The token is fetched again on each call rather than kept, so every delete carries
        // whatever token the repository returns at that moment.
        val csrfToken = tokenRepository.fetchToken(false)
        userSessionApi.sendUserSessionExit(
            token = csrfToken,
            sessionId = sessionId
        )
    }

    /**
     * Several sessions are ended in one request whose body lists their ids; an empty list is still
     * sent as is.
     */
    suspend fun exitSessions(sessionIds: List<String>) {
        val csrfToken = tokenRepository.fetchToken(false)
        userSessionApi.sendUserSessionExit(
            token = csrfToken,
            request = UserSessionExitRequest(
                sessionIds = sessionIds
            )
        )
    }

    /**
     * Uses the overload that takes only the token, which deletes the authentication itself instead
     * of a listed session.
     */
    suspend fun logout() {
        val csrfToken = tokenRepository.fetchToken(false)
        userSessionApi.sendUserSessionExit(
            token = csrfToken
        )
    }

    /**
     * The date is parsed only when the server sent one.
     */
    suspend fun getSessionDetail(sessionId: String): UserSessionDetailInfoModel {
        val response = userSessionApi.getUserSessionDetail(sessionId)
        // Missing text fields become empty strings, a missing date stays null
        return UserSessionDetailInfoModel(
            response?.id.orEmpty(),
            response?.title.orEmpty(),
            response?.loginMethod.orEmpty(),
            response?.date?.let { DateUtils2.parseDate(it) },
            response?.location.orEmpty()
        )
    }
}
