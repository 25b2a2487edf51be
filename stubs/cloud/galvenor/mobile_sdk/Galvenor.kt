// Stand-in for the Galvenor push and marketing-analytics SDK (cloud.galvenor, not served by any
// registry). It keeps on this device what the app hands it: the device id, the push token, the
// operations sent and the pushes received and clicked; nothing leaves the device.
package cloud.galvenor.mobile_sdk

import android.content.Context
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.GalvenorError
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.models.operation.response.CustomerResponse
import cloud.galvenor.mobile_sdk.models.operation.response.OperationResponse
import java.util.UUID

/** A push provider the SDK takes tokens from (Firebase, Huawei). */
interface PushServiceHandler

class GalvenorConfiguration

object Galvenor {
    class SentOperation(val name: String, val body: OperationBodyRequest)

    var logLevel: Level = Level.ERROR
        private set
    var pushServices: List<PushServiceHandler> = emptyList()
        private set
    var pushToken: String? = null
        private set
    val operations = mutableListOf<SentOperation>()
    val receivedPushes = mutableListOf<String>()
    val clickedPushes = mutableListOf<String>()
    private var deviceUuid: String? = null
    private val deviceUuidCallbacks = mutableListOf<(String) -> Unit>()
    private val tokenCallbacks = mutableListOf<(String) -> Unit>()

    @Synchronized
    fun init(context: Context, configuration: GalvenorConfiguration, pushServices: List<PushServiceHandler>) {
        this.pushServices = pushServices
        val prefs = context.getSharedPreferences("galvenor_sdk", Context.MODE_PRIVATE)
        val uuid = prefs.getString("device_uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_uuid", it).apply()
        }
        deviceUuid = uuid
        deviceUuidCallbacks.forEach { it(uuid) }
        deviceUuidCallbacks.clear()
    }

    fun setLogLevel(level: Level) {
        logLevel = level
    }

    /** Hands the device id to [callback] now, or once [init] has made it. */
    @Synchronized
    fun g(callback: (String) -> Unit) {
        deviceUuid?.let(callback) ?: deviceUuidCallbacks.add(callback)
    }

    /** Hands the push token to [callback] now, or once one is known. */
    @Synchronized
    fun h(callback: (String) -> Unit) {
        pushToken?.let(callback) ?: tokenCallbacks.add(callback)
    }

    @Synchronized
    fun updatePushToken(token: String) {
        pushToken = token
        tokenCallbacks.forEach { it(token) }
        tokenCallbacks.clear()
    }

    @Synchronized
    fun onPushReceived(context: Context, uniqueKey: String) {
        receivedPushes.add(uniqueKey)
    }

    @Synchronized
    fun onPushClicked(context: Context, uniqueKey: String, buttonUniqueKey: String?) {
        clickedPushes.add(uniqueKey)
    }

    @Synchronized
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        operations.add(SentOperation(operationSystemName, operationBody))
    }

    /**
     * Answers with the customer this device stands for: its Galvenor id, and the ids that the
     * body names. Fails with status 400 before [init] has given the device an id.
     */
    fun executeSyncOperation(
        context: Context,
        operationSystemName: String,
        operationBody: OperationBodyRequest,
        onSuccess: (OperationResponse) -> Unit,
        onError: (GalvenorError) -> Unit,
    ) {
        val uuid = synchronized(this) {
            operations.add(SentOperation(operationSystemName, operationBody))
            deviceUuid
        }
        if (uuid == null) {
            onError(GalvenorError(400))
            return
        }
        val known = listOfNotNull("galvenorId" to uuid, operationBody.customer?.ids?.let { "userwebsiteid" to it })
        val customer = CustomerResponse(ids = Ids(*known.toTypedArray()), area = operationBody.customer?.area)
        onSuccess(OperationResponse(customer = customer, customerSegmentations = emptyList()))
    }
}
