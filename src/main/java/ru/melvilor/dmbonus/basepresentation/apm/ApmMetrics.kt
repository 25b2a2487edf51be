/*
 * Holds a monitoring API and two nullable transactions, ttid and ttfd, that callers set and clear.
 */
package ru.melvilor.dmbonus.basepresentation.apm

import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.Transaction2

class ApmMetrics(
    val monitor: MonitoringApi
) {

    var ttid: Transaction2? = null
    var ttfd: Transaction2? = null

}
