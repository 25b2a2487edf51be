/*
 * Click listener with two behaviours chosen by case id. Case 0 scrolls the chat to the view
 * model's pending index, and any other case runs the action of a vertical feedback button state.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton;
import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView;

public final class ChatFeedbackClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ChatFeedbackClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                chatFragment.scrollToPosition(chatFragment.getViewModel().pendingIndex);
                break;
            default:
                kotlin.jvm.functions.Function0<kotlin.Unit> action = ((FeedbackButton.VerticalState) this.target).getAction();
                // A state without an action makes the click do nothing.
                if (action != null) action.invoke();
                break;
        }
    }
}
