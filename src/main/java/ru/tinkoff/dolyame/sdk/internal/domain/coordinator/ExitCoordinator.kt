package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** Leaves the SDK: cancelled by the user, closed from a screen, or with an error. */
internal interface ExitCoordinator {
    fun cancel()
    suspend fun closeScreen(screenName: String? = null, exception: Throwable? = null)
    /** Closes the SDK from the named screen (its close or return button). */
    suspend fun exit(screenName: String? = null, exception: Throwable? = null)
    suspend fun exitWithError(screenName: String, exception: Throwable)
    /** Opens the partner's support chat from the named screen. */
    suspend fun callSupport(screenName: String)
    suspend fun launchError(cause: String)
    suspend fun launchAlternateError(cause: String)
}
