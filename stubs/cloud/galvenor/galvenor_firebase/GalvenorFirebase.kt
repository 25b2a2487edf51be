// Stand-in for the Galvenor SDK's Firebase push provider (cloud.galvenor, not served by any
// registry).
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.PushServiceHandler

object GalvenorFirebase : PushServiceHandler
