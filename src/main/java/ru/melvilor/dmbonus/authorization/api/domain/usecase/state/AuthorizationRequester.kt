package ru.melvilor.dmbonus.authorization.api.domain.usecase.state

interface AuthorizationRequester {

    /**
     * The nullable Unit return lets an implementation return null instead of Unit.
     */
    suspend fun request(params: RequestParams): Unit?

    class RequestParams(
        val authorized: Boolean
    )
}
