package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus

class ApmHolder {
    /**
     * Must be assigned before it is read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apmTracker: LoadStatus
}
