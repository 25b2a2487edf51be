/*
 * Stand-in for the instalment (Dolyame) SDK's service (part of the backend stand-in, see StoreBackend.kt;
 * the SDK's service can't be had): the partner's SDK config (ConfigApi, GET /resources/sdk/{client}.json),
 * built from the seed's dolyamePartners entry of that client id; an unknown partner gets 404.
 * The SDK reaches it through its service_url setting (ServiceUrl), pointed at this server.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.dolyameRoutes() {
    route("GET", "/resources/sdk/{}") { call ->
        val client = call.path.substringAfterLast('/').removeSuffix(".json")
        val partner = state.list("dolyamePartners").map { it.asJsonObject }.firstOrNull { it["id"].asString == client }
            ?: return@route StoreBackend.error(404, "No partner $client")
        val flow = partner["flow"].asString
        Answer(200, JsonObject().apply {
            add("validation", JsonObject().apply {
                add("russianPhoneNumber", regexp(partner["phoneRegex"].asString))
                add("name", regexp("^[А-Яа-яЁё -]+$"))
                add("email", regexp("^[^@\\s]+@[^@\\s]+$"))
            })
            addProperty("clientId", client)
            addProperty("clientIdTest", client)
            addProperty("storeName", partner["storeName"].asString)
            addProperty("merchantId", partner["merchantId"].asString)
            addProperty("storeIconUrl", "$url/dolyame/icons/store.png")
            addProperty("partnerColor", partner["color"].asString)
            addProperty("isApplePayAvailable", false)
            addProperty("isGooglePayAvailable", false)
            addProperty("isSdkAvailable", partner["active"].asBoolean)
            addProperty("isSuccessScreenNeed", true)
            addProperty("isPendingScreenNeed", true)
            addProperty("dolyameContractAndroid", "$url/dolyame/contract")
            addProperty("supportChat", "$url/dolyame/support")
            addProperty("sdkMainIconsAndroid", "$url/dolyame/icons/")
            addProperty("sdkCardIconsAndroid", "$url/dolyame/icons/cards/")
            addProperty("installDolyameMainButton", false)
            addProperty("dolyameUrl", "$url/dolyame/")
            addProperty("isExpDateValidationAvailable", true)
            add("rejectionInfo", JsonArray())
            add("advancedLogging", JsonArray())
            addProperty("partnersFlow", flow)
            add("PendingScreen", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("title", partner["pendingTitle"].asString)
                    addProperty("text", partner["pendingText"].asString)
                    addProperty("iconName", "pending.png")
                    addProperty("partnersFlow", flow)
                })
            })
        })
    }
}

private fun regexp(pattern: String) = JsonObject().apply { addProperty("regexp", pattern) }
