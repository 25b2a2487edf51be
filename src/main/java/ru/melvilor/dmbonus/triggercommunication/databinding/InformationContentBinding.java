/*
 * Holds the seven views of the trigger communication information content, with the
 * InformationContentView itself as the root that getRoot returns. Only the constructor fills it,
 * and nothing here looks views up or checks them. A caller must therefore find every view and pass
 * them in the constructor's order.
 */
package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.triggercommunication.ui.content.InformationContentView;
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView;
import ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class InformationContentBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final AdsLabelItemView adsLabel;

    @NonNull
    public final CountdownTimerView countdownTimer;

    @NonNull
    public final ImageItemWithAdsView image;

    @NonNull
    public final InformationContentView informationContent;

    @NonNull
    public final HtmlTextView text;

    @NonNull
    public final DmTextView title;

    /**
     * Parameters run root, ads label, action button, image, text, countdown timer, title, unlike
     * the field order. Each type is distinct, so a misordered call fails to compile.
     */
    public InformationContentBinding(@NonNull InformationContentView informationContentView, @NonNull AdsLabelItemView adsLabelItemView, @NonNull ButtonItemView buttonItemView, @NonNull ImageItemWithAdsView imageItemWithAdsView, @NonNull HtmlTextView htmlTextView, @NonNull CountdownTimerView countdownTimerView, @NonNull DmTextView dmTextView) {
        this.informationContent = informationContentView;
        this.adsLabel = adsLabelItemView;
        this.actionButton = buttonItemView;
        this.image = imageItemWithAdsView;
        this.text = htmlTextView;
        this.countdownTimer = countdownTimerView;
        this.title = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.informationContent;
    }
}
