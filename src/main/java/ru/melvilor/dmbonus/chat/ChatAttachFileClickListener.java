/*
 * Handles the attach-file button. It dismisses the rating dialog, then either starts observing for
 * chosen files or shows a message that no app can open the intent.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

import kotlin.collections.CollectionsKt;

import ru.melvilor.dmbonus.zoo.R;

public final class ChatAttachFileClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ChatAttachFileClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment chatFragment = this.fragment;
        chatFragment.dismissRatingDialog();
        ChatViewModel viewModel = chatFragment.getViewModel();
        // The list covers images, text and PDF. Only when the navigator accepts it does the view
        // model subscribe to files handed back through the data exchanger under
        // CHOSEN_FILES_URI_KEY; otherwise the user sees the message.
        if (viewModel.externalNavigator.hasPermissions(CollectionsKt.listOf(new String[]{"image/*", "text/*", "application/pdf"}))) {
            viewModel.dataExchanger.observeKey("CHOSEN_FILES_URI_KEY", new ChosenFilesObserver(viewModel));
        } else {
            viewModel.showMessage(viewModel.resourceManager.getString(R.string.no_app_for_intent_open_message));
        }
    }
}
