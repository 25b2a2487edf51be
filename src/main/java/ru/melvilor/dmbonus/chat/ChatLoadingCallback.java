package ru.melvilor.dmbonus.chat;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

/**
 * caseId 0 reacts to a Boolean for the ChatFragment; any other caseId forwards a View click to the
 * toolbar's primary handler.
 */
public final class ChatLoadingCallback implements Function1 {
    public final int caseId;
    public final Object target;

    public ChatLoadingCallback(Object obj, int i2) {
        this.caseId = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                // Only true changes anything: keyboard hidden, list and input area gone, banned
                // text shown. False leaves visibility as is, so nothing here restores them.
                if (((Boolean) obj).booleanValue()) {
                    KeyboardExtKt.hideKeyboard(chatFragment);
                    View view = chatFragment.getRecyclerView();
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    View view2 = chatFragment.bottomContainer;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    View view3 = chatFragment.bannedTextView;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                }
                return Unit.INSTANCE;
            default:
                ((DmToolbarView) this.target).onLeftClicked((View) obj);
                return Unit.INSTANCE;
        }
    }
}
