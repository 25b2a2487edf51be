// Stand-in for the cloud.galvenor SDK's Firebase push module (see mobile_sdk/Galvenor.kt).
package cloud.galvenor.galvenor_firebase

object GalvenorFirebase
