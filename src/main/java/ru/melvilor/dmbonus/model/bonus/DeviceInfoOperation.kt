/*
 * Enumerates three device-info operations: none, entrance and registration.
 */
package ru.melvilor.dmbonus.model.bonus

enum class DeviceInfoOperation {
    NONE, ENTRANCE, REGISTRATION
}
