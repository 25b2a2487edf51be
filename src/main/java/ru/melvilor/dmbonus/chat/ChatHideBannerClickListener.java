/*
 * Hides the fragment's reply layout on click, setting it to GONE so it also frees its space. If
 * the layout is missing, the click does nothing.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

public final class ChatHideBannerClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ChatHideBannerClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        View replyLayout = this.fragment.replyLayout;
        if (replyLayout != null) {
            replyLayout.setVisibility(View.GONE);
        }
    }
}
