/*
 * Holds a monitoring API and an empty Params class, and reports nothing itself.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.event

import ru.melvilor.core.monitoring.api.MonitoringApi

class AuthEventTracker(val apm: MonitoringApi) {

    class Params()
}
