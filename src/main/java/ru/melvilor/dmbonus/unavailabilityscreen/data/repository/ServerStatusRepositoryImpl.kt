/*
 * Asks the server-status API for its status and turns the answer into an UnavailabilityState. A
 * successful reply other than 204, or a MalformedJsonException or EOFException, yields a response
 * object and an unavailable state. A null reply, 204 or a 3xx code yields an available state.
 * Other failing codes throw HttpException to the caller.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.data.repository

import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.text.ParseException
import java.util.regex.Pattern
import retrofit2.HttpException
import ru.melvilor.dmbonus.network.serverstatus.ServerStatusApi
import ru.melvilor.dmbonus.unavailabilityscreen.data.mapper.ServerStatusResponseMapper
import ru.melvilor.dmbonus.unavailabilityscreen.data.model.ServerStatusResponse
import ru.melvilor.dmbonus.unavailabilityscreen.domain.model.UnavailabilityState
import ru.melvilor.dmbonus.unavailabilityscreen.domain.repository.UnavailabilityRepository
import ru.melvilor.dmbonus.utils.time.DateUtils2

internal class ServerStatusRepositoryImpl(
    private val serverStatusApi: ServerStatusApi,
    private val responseMapper: ServerStatusResponseMapper
) : UnavailabilityRepository {

    override suspend fun fetchUnavailabilityState(): UnavailabilityState {
        val serverStatusResponse: ServerStatusResponse? = try {
            val response = serverStatusApi.getApiStatus()
            // These checks come first, so 204 and 3xx codes never reach isSuccessful.
            if (response != null && response.code() !in 300..399 && response.code() != 204) {
                if (response.isSuccessful) {
                    val page = response.body()
                    // The end date is taken from the body's string form
                    val endDate = page?.toString()?.let {
                        // The end date is found by pattern, e.g. 'end_date=
                        // YYYY-MM-DDThh:mm:ss+hh:mm' becomes 'YYYY-MM-DDThh:mm:ss+hh:mm' once the
                        // prefix is stripped.
                        val matcher =
                            Pattern
                                .compile("(end_date= ?\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\+\\d{2}:\\d{2})?)")
                                .matcher(it)
                        if (matcher.find()) {
                            it
                                .substring(matcher.start(), matcher.end())
                                .replace("end_date= ?".toRegex(), "")
                        } else {
                            null
                        }
                    }
                    ServerStatusResponse(endDate = endDate)
                } else {
                    // Only the two JSON read errors below are caught, so this leaves the method.
                    throw HttpException(response)
                }
            } else {
                null
            }
        } catch (e: MalformedJsonException) {
            // Both dates stay null here, so the result is unavailable with no lastChecked.
            ServerStatusResponse()
        } catch (e: EOFException) {
            ServerStatusResponse()
        }

        serverStatusResponse?.let {
            // A date that fails to parse becomes null rather than failing the call.
            val startServerTime = try {
                it.beginDate?.let { DateUtils2.isoDateTimeOffsetFormat.parse(it) }
            } catch (e: ParseException) {
                null
            }

            val changesExpectedTime = try {
                it.endDate?.let { DateUtils2.isoDateTimeOffsetFormat.parse(it) }
            } catch (e: ParseException) {
                null
            }

            // lastChecked is the parsed end date, null without an end_date match.
            return UnavailabilityState(
                isUnavailable = true,
                lastChecked = changesExpectedTime
            )
        }

        return UnavailabilityState(
            isUnavailable = false
        )
    }
}
