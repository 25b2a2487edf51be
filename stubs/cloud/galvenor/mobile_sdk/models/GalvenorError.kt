// Stand-in for the Galvenor SDK's error (cloud.galvenor, not served by any registry).
package cloud.galvenor.mobile_sdk.models

class GalvenorError(val statusCode: Int)
