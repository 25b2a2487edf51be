package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus

class ApmHolder {
    /**
     * Must be assigned before it is read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apmTracker: LoadStatus

    /** The screen's load status as the data delegate sets it: the same value as apmTracker. */
    var status: LoadStatus
        get() = apmTracker
        set(value) { apmTracker = value }
}
