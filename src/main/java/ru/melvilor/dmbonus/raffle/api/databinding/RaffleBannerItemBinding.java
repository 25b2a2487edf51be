/*
 * Holds direct references to the views of one raffle banner item, so code can reach each child
 * without searching the view tree again. The constructor receives every child once and stores it
 * in a final field, and getRoot hands back the RaffleBannerItemView that contains them. The
 * binding looks nothing up itself, so whoever builds it decides which view lands in which field.
 */
package ru.melvilor.dmbonus.raffle.api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItemView;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;

public final class RaffleBannerItemBinding implements ViewBinding {

    @NonNull
    public final AdsLabelItemView adsLabel;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final ButtonIconItemView buttonIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LabelItemView label;

    @NonNull
    public final RaffleBannerItemView rootView;

    @NonNull
    public final DmTextItemView subtitle;

    @NonNull
    public final DmTextView text;

    @NonNull
    public final DmTextItemView title;

    /**
     * Parameters come in a different order from the field declarations. title and subtitle are
     * both DmTextItemView, so swapping those two arguments compiles but binds each field to the
     * other's view.
     */
    public RaffleBannerItemBinding(@NonNull RaffleBannerItemView rootView, @NonNull AdsLabelItemView adsLabel, @NonNull ImageView image, @NonNull ButtonItemView button, @NonNull ConstraintLayout container, @NonNull DmTextItemView title, @NonNull LottieAnimationView animation, @NonNull LabelItemView label, @NonNull ButtonIconItemView buttonIcon, @NonNull DmTextView text, @NonNull DmTextItemView subtitle) {
        this.rootView = rootView;
        this.adsLabel = adsLabel;
        this.image = image;
        this.button = button;
        this.container = container;
        this.title = title;
        this.animation = animation;
        this.label = label;
        this.buttonIcon = buttonIcon;
        this.text = text;
        this.subtitle = subtitle;
    }

    /**
     * Returns the RaffleBannerItemView given as rootView, the outermost view of this item.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
