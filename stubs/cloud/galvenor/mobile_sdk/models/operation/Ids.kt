// Stand-in for the cloud.galvenor SDK's ids of a customer, product or area (see Galvenor.kt).
package cloud.galvenor.mobile_sdk.models.operation

class Ids(vararg ids: Pair<String, String?>) {
    val ids: Map<String, String?> = mapOf(*ids)
}
