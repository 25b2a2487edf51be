/*
 * Kotlin single-argument function with two roles set by case id. Case 0 takes a Boolean and, when
 * it is true, hides the keyboard, hides the message list and the bottom container, and shows the
 * banned text. Any other case passes a clicked view to the toolbar's left-click handler.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class ChatLoadingCallback implements Function1 {
    public final int caseId;
    public final Object target;

    public ChatLoadingCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                // A false value leaves every view untouched, and nothing here restores the views
                // once they are hidden.
                if (((Boolean) obj).booleanValue()) {
                    KeyboardExtKt.hideKeyboard(chatFragment);
                    View recyclerView = chatFragment.getRecyclerView();
                    // Each view is null-checked on its own, so a missing view is skipped while the
                    // others still change.
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    View bottomContainer = chatFragment.bottomContainer;
                    if (bottomContainer != null) {
                        bottomContainer.setVisibility(View.GONE);
                    }
                    View bannedTextView = chatFragment.bannedTextView;
                    if (bannedTextView != null) {
                        bannedTextView.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;
            default:
                ((DmToolbarView) this.target).onLeftClicked((View) obj);
                return Unit.INSTANCE;
        }
    }
}
