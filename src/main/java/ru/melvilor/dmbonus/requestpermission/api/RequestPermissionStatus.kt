/*
 * Outcomes a permission check reports, including the case where the user should first see an
 * explanation.
 */
package ru.melvilor.dmbonus.requestpermission.api

enum class RequestPermissionStatus {
    GRANTED,
    DENIED,
    NEED_RATIONALE
}
