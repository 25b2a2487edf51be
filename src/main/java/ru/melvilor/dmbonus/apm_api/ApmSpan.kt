/*
 * Holds a monitoring transaction together with a flag showing whether it was started.
 */
package ru.melvilor.dmbonus.apm_api

import ru.melvilor.core.monitoring.api.Transaction2

class ApmSpan {
    lateinit var span: Transaction2
    var started: Boolean = false
}
