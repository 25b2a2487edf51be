/*
 * Answers every session API call locally with fixed data, so the session screens can run without a
 * server. Each method suspends for three seconds before it returns, which keeps loading states on
 * screen long enough to see. The three exit overloads ignore the token, change nothing and only
 * write a verbose log line. Because no state is kept, an ended session still shows up in the next
 * list.
 */
package ru.melvilor.dmbonus.user.session.data.network

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.user.session.data.network.model.request.UserSessionExitRequest
import ru.melvilor.dmbonus.user.session.data.network.model.response.UserSessionDetailInfoResponse
import ru.melvilor.dmbonus.user.session.data.network.model.response.UserSessionMainInfoResponse
import ru.melvilor.dmbonus.user.session.data.network.model.response.UserSessionMainInfoResponse.UserSessionActiveInfoResponse
import ru.melvilor.dmbonus.utils.AppLogger

// Stub implementation that answers with fixed data after a delay
class FakeUserSessionApi : UserSessionApi {

    override suspend fun getUserSessionList(): UserSessionMainInfoResponse? {
        delay(3000L)
        // Gives one current session with id "0" and five others with ids "1" to "5", six in all,
        // all sharing one timestamp.
        return UserSessionMainInfoResponse(
            current = UserSessionActiveInfoResponse(
                id = "0",
                title = "Текущая сессия",
                date = "2025-03-17T18:00:02.668Z"
            ),
            others = (1..5).map {
                UserSessionActiveInfoResponse(
                    id = it.toString(),
                    title = "Другая сессия №$it",
                    date = "2025-03-17T18:00:02.668Z"
                )
            }
        )
    }

    override suspend fun sendUserSessionExit(token: String, sessionId: String) {
        delay(3000L)
        AppLogger.log(AppLogger.LogLevel.VERBOSE) { "Success exit sessionId=$sessionId" }
    }

    /**
     * The log line prints the whole request through its toString.
     */
    override suspend fun sendUserSessionExit(
        token: String,
        request: UserSessionExitRequest
    ) {
        delay(3000L)
        AppLogger.log(AppLogger.LogLevel.VERBOSE) { "Fake exit request=$request" }
    }

    override suspend fun sendUserSessionExit(token: String) {
        delay(3000L)
        AppLogger.log(AppLogger.LogLevel.VERBOSE) { "Success" }
    }

    /**
     * Returns the same record with id "0", whatever sessionId is asked for.
     */
    override suspend fun getUserSessionDetail(sessionId: String): UserSessionDetailInfoResponse? {
        delay(3000L)
        return UserSessionDetailInfoResponse(
            id = "0",
            title = "Другая сессия",
            loginMethod = "Тестовое приложение, Android",
            date = "2025-03-17T18:00:02.668Z",
            location = "Россия, Москва"
        )
    }
}
