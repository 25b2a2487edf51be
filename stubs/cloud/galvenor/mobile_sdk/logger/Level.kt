// Stand-in for the cloud.galvenor SDK's log level (see Galvenor.kt).
package cloud.galvenor.mobile_sdk.logger

enum class Level { VERBOSE }
