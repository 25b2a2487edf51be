/*
 * Click listener with two behaviours picked by the case id. Case 0 scrolls the chat to the view
 * model's selected index, and any other case forwards the click to a stored view.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;


public final class ChatBasketClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ChatBasketClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                chatFragment.scrollToPosition(chatFragment.getViewModel().selectedIndex);
                break;
            default:
                ((View) this.target).performClick();
                break;
        }
    }
}
