package ru.melvilor.dmbonus.mainpage.mapper;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.faqitem.DmFaqDefaults;
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView;
import androidx.compose.runtime.MutableState;

public final class CompositeUiFunction implements Function0 {
    public final int caseIndex;
    public final Object receiver;

    @Override
    public final Object invoke() {
        // Index 0 expects a BannerMapper2, 1 a MutableState holder, any other a RadioItemView; a wrong
        // receiver throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                BannerMapper2 bannerMapper2 = (BannerMapper2) this.receiver;
                // A missing drawable falls through to return null instead of a tinted icon.
                Drawable drawable = bannerMapper2.resManager.getDrawable(ru.melvilor.dmbonus.ui.R.drawable.ic_lightning_small);
                if (drawable != null) {
                    // mutate gives this drawable its own state, so the tint below does not spread
                    // to other users of the same resource.
                    Drawable mutate = drawable.mutate();
                    if (mutate != null) {
                        mutate.setTint(ContextCompat.getColor(bannerMapper2.resManager.context, ru.melvilor.dmbonus.zoo.R.color.note_normal));
                        return mutate;
                    }
                }
                return null;
            case 1:
                MutableState state = (MutableState) this.receiver;
                // Only COLLAPSED turns into EXPANDED; any other value, EXPANDED included, becomes
                // COLLAPSED, so repeated calls flip between the two.
                state.setValue(state.getValue() == DmFaqDefaults.Kind.COLLAPSED ? DmFaqDefaults.Kind.EXPANDED : DmFaqDefaults.Kind.COLLAPSED);
                return Unit.INSTANCE;
            default:
                return RadioItemView.invokeLeftPinClick((RadioItemView) this.receiver);
        }
    }

    public CompositeUiFunction(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }
}
