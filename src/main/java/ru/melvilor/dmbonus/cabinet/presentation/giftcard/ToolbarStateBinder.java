/*
 * Forwards each toolbar state it receives to the fragment's toolbar view, and does nothing when
 * the state or the view is missing.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class ToolbarStateBinder implements Function1 {
    public final GiftCardBarcodeFragment fragment;

    public ToolbarStateBinder(GiftCardBarcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        DmToolbar.ToolbarState state = (DmToolbar.ToolbarState) value;
        // A state that arrives while the fragment has no toolbar view is dropped, not kept for
        // later.
        if (state != null) {
            DmToolbarView toolbarView = fragment.toolbarView;
            if (toolbarView != null) {
                toolbarView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
