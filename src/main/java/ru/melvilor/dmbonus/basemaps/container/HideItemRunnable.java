/*
 * Runnable adapter that invokes the stored HideSegmentedItemAction, so hiding a segmented control
 * item can be posted or run as a Runnable.
 */
package ru.melvilor.dmbonus.basemaps.container;

public final class HideItemRunnable implements Runnable {
    public final HideSegmentedItemAction action;

    public HideItemRunnable(HideSegmentedItemAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        int i = SelectDeliveryFragment.defaultPeekHeight;
        this.action.invoke();
    }
}
