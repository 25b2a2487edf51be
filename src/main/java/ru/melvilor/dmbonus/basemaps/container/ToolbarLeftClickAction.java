/*
 * Handles the toolbar's left button for the delivery container. In store mode with a store
 * presenter present, it first tries to collapse open sheets and runs the toolbar's own left-click
 * callback only when nothing was collapsed. Otherwise it runs that callback directly.
 */
package ru.melvilor.dmbonus.basemaps.container;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar;

public final class ToolbarLeftClickAction implements Function0 {
    public final SelectDeliveryFragment fragment;
    public final DmToolbar.ToolbarState toolbarState;

    public ToolbarLeftClickAction(SelectDeliveryFragment fragment, DmToolbar.ToolbarState toolbarState) {
        this.fragment = fragment;
        this.toolbarState = toolbarState;
    }

    @Override
    public final Object invoke() {
        int i = SelectDeliveryFragment.defaultPeekHeight;
        SelectDeliveryFragment fragment = this.fragment;
        final StoresMapPresenter storeDelegate = fragment.getViewModel().getStoreDelegate();
        DmToolbar.ToolbarState toolbarState = this.toolbarState;
        // The store map is active while the container shows store mode.
        if (storeDelegate != null && fragment.getViewModel().getMode2State().getValue() == SelectDeliveryMapViewModel.DeliveryMode.STORE) {
            // A true result means the press was spent collapsing a sheet, so the toolbar callback
            // is skipped.
            if (!fragment.tryCollapseSheets()) {
                Function0<Unit> leftClicked = toolbarState.getLeftClicked();
                // When the toolbar state has no left-click callback, the press does nothing.
                if (leftClicked != null) {
                    leftClicked.invoke();
                }
            }
        } else {
            Function0<Unit> leftClicked = toolbarState.getLeftClicked();
            if (leftClicked != null) {
                leftClicked.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
