package ru.melvilor.dmbonus.chat;

import android.view.View;

public final class ChatHideBannerClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ChatHideBannerClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only hides the reply layout and ignores a missing view; nothing here shows it again.
        View view2 = this.fragment.replyLayout;
        if (view2 != null) {
            view2.setVisibility(8);
        }
    }
}
