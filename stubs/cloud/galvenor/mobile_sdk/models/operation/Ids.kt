// Stand-in for the Galvenor SDK's id map (cloud.galvenor, not served by any registry).
package cloud.galvenor.mobile_sdk.models.operation

class Ids(vararg pairs: Pair<String, String?>) {
    val ids: Map<String, String?> = mapOf(*pairs)
}
