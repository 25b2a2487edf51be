/*
 * Runnable adapter that runs the stored VisibilityAction's invoke when posted or executed, and
 * discards its Unit result.
 */
package ru.melvilor.dmbonus.basemaps.container;

public final class ActionRunnable implements Runnable {
    public final VisibilityAction action;

    public ActionRunnable(VisibilityAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        int i = SelectDeliveryFragment.defaultPeekHeight;
        this.action.invoke();
    }
}
