/*
 * Two-role Kotlin function chosen by case id. Case 0 takes a Boolean and, when it is true, removes
 * the message list's item animator. Any other case passes a clicked view to the toolbar's
 * right-text handler.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class ChatRecyclerCallback implements Function1 {
    public final int caseId;
    public final Object target;

    public ChatRecyclerCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                if (((Boolean) obj).booleanValue()) {
                    RecyclerView recyclerView = chatFragment.getRecyclerView();
                    if (recyclerView != null) {
                        // With no item animator, RecyclerView applies adapter changes without
                        // animating them. A false value does not put an animator back.
                        recyclerView.setItemAnimator(null);
                    }
                }
                return Unit.INSTANCE;
            default:
                ((DmToolbarView) this.target).onRightTextClicked((View) obj);
                return Unit.INSTANCE;
        }
    }
}
