/*
 * Callback for the toolbar's left button. It hides the keyboard, then runs the leftClicked action
 * of the toolbar state captured when this object was built.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar;

public final class ToolbarLeftClickAction implements Function0 {
    public final ChooseRecipientFragment fragment;
    public final DmToolbar.ToolbarState toolbarState;

    public ToolbarLeftClickAction(ChooseRecipientFragment chooseRecipientFragment, DmToolbar.ToolbarState toolbarState) {
        this.fragment = chooseRecipientFragment;
        this.toolbarState = toolbarState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = ChooseRecipientFragment.EDIT_SCROLL_OFFSET;
        KeyboardExtKt.hideKeyboard(this.fragment);
        // leftClicked is read on each call. If it is null, the click only hides the keyboard.
        Function0<Unit> leftClicked = this.toolbarState.getLeftClicked();
        if (leftClicked != null) {
            leftClicked.invoke();
        }
        return Unit.INSTANCE;
    }
}
