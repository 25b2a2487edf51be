// Stand-in for the cloud.galvenor SDK's error (see Galvenor.kt).
package cloud.galvenor.mobile_sdk.models

data class GalvenorError(val statusCode: Int)
