// Stand-in for the Galvenor SDK's log levels (cloud.galvenor, not served by any registry).
package cloud.galvenor.mobile_sdk.logger

enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }
