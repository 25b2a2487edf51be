package ru.melvilor.dmbonus.uidemo.delegate

import com.google.common.collect.d0
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate

class DelegateRegistry(
    delegates: d0<DemoDelegate>,
) {
    /**
     * Exposes d0 as a plain Set.
     */
    val delegates: Set<DemoDelegate> = delegates

    /**
     * The first delegate of this type in iteration order, or null when none is registered.
     */
    val toolbarTooltipDelegate: ToolbarTooltipDelegate? = delegates.filterIsInstance<ToolbarTooltipDelegate>().firstOrNull()

    val emptyViewStateDelegate: EmptyViewStateDelegate? = this.delegates.filterIsInstance<EmptyViewStateDelegate>().firstOrNull()

    val emptyDemoDelegate: EmptyDemoDelegate? = this.delegates.filterIsInstance<EmptyDemoDelegate>().firstOrNull()
}
