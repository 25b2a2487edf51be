/*
 * Holds the injected demo delegates and, once at construction, picks out the first instance of
 * each of three special delegate types, leaving a field null when no delegate of that type is in
 * the set.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate

class DelegateRegistry(
    delegates: Set<DemoDelegate>,
) {
    /**
     * Exposes the injected set as a plain Set.
     */
    val delegates: Set<DemoDelegate> = delegates

    val emptyViewStateDelegate: EmptyViewStateDelegate? = this.delegates.filterIsInstance<EmptyViewStateDelegate>().firstOrNull()

    val toolbarTooltipDelegate: ToolbarTooltipDelegate? = delegates.filterIsInstance<ToolbarTooltipDelegate>().firstOrNull()

    val emptyDemoDelegate: EmptyDemoDelegate? = this.delegates.filterIsInstance<EmptyDemoDelegate>().firstOrNull()
}
