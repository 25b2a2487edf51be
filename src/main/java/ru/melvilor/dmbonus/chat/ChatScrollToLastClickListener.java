/*
 * Handles the scroll-down button. It dismisses the rating dialog, hides the floating button with
 * the given listener told of the hide, and scrolls to the last message.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.collections.CollectionsKt;

public final class ChatScrollToLastClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final FabHideAnimationListener hideListener;

    public ChatScrollToLastClickListener(ChatFragment chatFragment, FabHideAnimationListener fabHideAnimationListener) {
        this.fragment = chatFragment;
        this.hideListener = fabHideAnimationListener;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment chatFragment = this.fragment;
        chatFragment.dismissRatingDialog();
        FloatingActionButton floatingActionButton = chatFragment.downButton;
        if (floatingActionButton != null) {
            floatingActionButton.hide(this.hideListener);
        }
        // getLastIndex is size minus one, so 10 messages scroll to position 9. An empty list
        // passes -1 to scrollToPosition.
        chatFragment.scrollToPosition(CollectionsKt.getLastIndex(chatFragment.getViewModel().messages));
    }
}
