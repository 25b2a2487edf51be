/*
 * Turns Retrofit responses into domain models or ErrorEntity values, and reports each call's
 * success or failure to an optional analytics dispatcher. mapError picks an error handler by
 * whether the raw body and the parsed error DTO are present. handleResponse unwraps a body DTO
 * into a model, and logs then rethrows any ApiException.
 */
package spay.payment

import retrofit2.HttpException
import retrofit2.Response
import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.response.ErrorEntity

internal abstract class ApiResponseHandler(
    private val networkErrorHandlerImpl: NetworkErrorHandler,
    private val apiResponseErrorHandlerImpl: ApiResponseErrorHandler
) {

    fun mapError(raw: Response<*>, dto: SPayErrorDto?): ErrorEntity {
        val result = when {
            // With neither a body nor an error DTO, only the HTTP status is left, so the raw
            // response is wrapped in HttpException for the network handler.
            raw.body() == null && dto == null -> {
                val httpException = HttpException(raw)
                networkErrorHandlerImpl.handleHttpException(httpException)
            }
            !(raw.body() == null || dto == null) -> {
                ErrorEntity.Unknown
            }
            // Only this case reaches the DTO handler; whenever a body exists, the result is
            // Unknown.
            raw.body() == null && dto != null -> {
                apiResponseErrorHandlerImpl.handleErrorDto(dto)
            }
            raw.body() != null && dto == null -> {
                ErrorEntity.Unknown
            }
            else -> {
                ErrorEntity.Unknown
            }
        }

        return result
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun <T> Response<*>.handleResponse(
            dispatcher: ActionDispatcher?,
            successAction: ResultAction,
            failAction: ResultAction,
            view: ScreenType
        ): T {
            // A null body and a null toModel result both reach the elvis throw. For example, for
            // request path /api/v1/cards, pathSize is 3, so segment 2, "cards", names the service
            // in the message.
            return try {
                (body() as DataDtoInterface<T>?)?.let { dto ->
                    val result = dto.toModel()
                    result?.also {
                        dispatcher?.invoke(
                            AnalyticsEvent(
                                event = successAction,
                                screenType = view,
                                status = ResultStatus.RS_GOOD
                            )
                        )
                    }
                } ?: throw NullBodyException(
                    "Body from this service ---${
                        raw().request().url().pathSegments()[
                                raw().request().url().pathSize() - 1
                        ]
                    }--- can not be null"
                )
            } catch (ex: ApiException) {
                // With a null dispatcher no event is sent, but the exception is still rethrown to
                // the caller.
                dispatcher?.invoke(
                    AnalyticsEvent(
                        event = failAction,
                        screenType = view,
                        status = ResultStatus.RS_FAIL,
                        errorMessage = ex.message
                    )
                )
                throw ex
            }
        }

    }
}
