// Stand-in for the cloud.galvenor mobile SDK (a customer data and messaging service that no
// registry serves). It records what the app hands it; the operations that must ask the service
// for an answer fail, as the service can't be reached, except the device's customer ids
// (getIdByDevice), which it answers with the device id it hands out.
package cloud.galvenor.mobile_sdk

import android.content.Context
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.GalvenorError
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.models.operation.response.OperationResponse
import java.util.UUID

class GalvenorConfiguration

object Galvenor {

    /** One thing the app handed over: an operation's system name and body, or a push event. */
    data class Record(val name: String, val body: OperationBodyRequest? = null, val key: String? = null)

    val records = mutableListOf<Record>()

    var logLevel: Level = Level.VERBOSE
        private set

    private val deviceUuid: String by lazy { UUID.randomUUID().toString() }

    fun init(context: Context, configuration: GalvenorConfiguration, pushServices: List<Any>) = Unit

    fun setLogLevel(level: Level) {
        logLevel = level
    }

    /** Hands the device's id to the callback. */
    fun g(callback: (String) -> Unit) = callback(deviceUuid)

    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        record(Record(operationSystemName, operationBody))
    }

    fun executeSyncOperation(
        context: Context,
        operationSystemName: String,
        operationBody: OperationBodyRequest,
        onSuccess: (OperationResponse) -> Unit,
        onError: (GalvenorError) -> Unit,
    ) {
        record(Record(operationSystemName, operationBody))
        // The device's customer is known here: its id is the device id that g hands out.
        if (operationSystemName == "getIdByDevice") {
            onSuccess(OperationResponse(OperationResponse.CustomerResponse(Ids("galvenorId" to deviceUuid))))
        } else {
            onError(GalvenorError(statusCode = 503))
        }
    }

    fun onPushReceived(context: Context, uniqKey: String) = record(Record("push_received", key = uniqKey))

    fun onPushClicked(context: Context, uniqKey: String, buttonUniqKey: String?) =
        record(Record("push_clicked", key = listOfNotNull(uniqKey, buttonUniqKey).joinToString("/")))

    private fun record(record: Record) {
        synchronized(records) { records += record }
    }
}
