/*
 * Binds the title and body text views of a notice to their root VantaInfoNoticeTextView, through
 * the constructor only.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeTextView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class VantaInfoNoticeTextBinding implements ViewBinding {

    @NonNull
    public final DmTextView noticeText;

    @NonNull
    public final DmTextView noticeTitle;

    @NonNull
    public final VantaInfoNoticeTextView rootView;

    /**
     * The title comes before the text. Both are DmTextView, so passing them the other way round
     * still compiles.
     */
    public VantaInfoNoticeTextBinding(
        @NonNull VantaInfoNoticeTextView rootView,
        @NonNull DmTextView noticeTitle,
        @NonNull DmTextView noticeText
    ) {
        this.rootView = rootView;
        this.noticeTitle = noticeTitle;
        this.noticeText = noticeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
