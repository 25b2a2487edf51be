/*
 * Holds the promotion block's image and text views under the BonusCardPromotionItemView that
 * getRoot returns. The constructor stores the three views it receives.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BonusCardPromotionBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final BonusCardPromotionItemView rootView;

    @NonNull
    public final DmTextView text;

    /**
     * All three parameter types differ, so the compiler catches a misplaced argument.
     */
    public BonusCardPromotionBinding(@NonNull BonusCardPromotionItemView bonusCardPromotionItemView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView) {
        this.rootView = bonusCardPromotionItemView;
        this.imageView = imageView;
        this.text = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
