/*
 * Fetches user info only for an authorized user and turns any failure into a logged event and a
 * null result. The auth check runs first, so an unauthorized call never reaches the data source.
 */
package ru.tinkoff.dolyame.sdk.internal.data.repository

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.TcbLogRecord
import ru.tinkoff.dolyame.sdk.internal.data.datasource.SdkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.BidDataSource
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository
import ru.tinkoff.dolyame.sdk.internal.model.UserInfo

internal class UserInfoRepository(
    private val authRepository: AuthRepository,
    private val sdkDataSource: SdkDataSource,
    private val eventLogsFactory: LogEventMapper,
    private val logger: Logger,
) {

    suspend fun fetchUserInfo(): UserInfo? {
        // The cast requires the concrete AuthRepositoryImpl and throws ClassCastException for any
        // other implementation.
        if (!(authRepository as AuthRepositoryImpl).isAuthorized()) {
            return null
        }

        // runCatching catches every Throwable from getUserInfo, and the failure is logged with the
        // "/userinfo" method label.
        return runCatching {
            (sdkDataSource as BidDataSource).getUserInfo()
        }.getOrElse {
            (logger as DolyameLogger).logEvent(
                eventLogsFactory.toEvent(
                    TcbLogRecord(
                        message = "Exception on loading user info",
                        method = " /userinfo",
                        throwable = it,
                    )
                )
            )
            // Null is returned for both failure and an unauthorized user, so callers cannot tell
            // these cases apart.
            null
        }
    }
}
