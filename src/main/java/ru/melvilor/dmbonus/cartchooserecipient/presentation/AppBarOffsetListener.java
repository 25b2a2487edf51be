/*
 * Fades the toolbar title in and the caption out as the app bar collapses, and switches the
 * toolbar and app bar to a second color past a threshold. The offset becomes a progress fraction
 * by dividing by ScreenMetrics.actionBarHeight and capping at 1. The fragment's isAnimating flag
 * records which color pair is applied, so colors change only when the fraction crosses the
 * threshold.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.ranges.RangesKt;

import ru.melvilor.dmbonus.cartchooserecipient.databinding.ChooseRecipientFragmentBinding;
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;
import ru.melvilor.dmbonus.zoo.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ChooseRecipientFragment fragment;

    public AppBarOffsetListener(ChooseRecipientFragment chooseRecipientFragment) {
        this.fragment = chooseRecipientFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i2) {
        int i3 = ChooseRecipientFragment.EDIT_SCROLL_OFFSET;
        ChooseRecipientFragment chooseRecipientFragment = this.fragment;
        ChooseRecipientFragmentBinding binding = chooseRecipientFragment.getBinding();
        // The offset's sign is dropped and it is measured in action bar heights: an offset of -84
        // with a height of 168 gives 0.5.
        float abs = Math.abs((float) i2) / ScreenMetrics.actionBarHeight;
        float min = Math.min(abs, 1.0f);
        binding.toolbar.getTitleHolder().setAlpha(min);
        View view = binding.caption;
        // The caption fades three times faster than the title appears: at 0.2 its alpha is 0.4,
        // and from one third onward it is 0.
        view.setAlpha(1.0f - RangesKt.coerceAtMost(3 * min, 1.0f));
        // The caption shrinks to half size at full collapse: a fraction of 0.5 gives a scale of
        // 0.75.
        float f2 = 1.0f - (min / 2);
        view.setScaleX(f2);
        view.setScaleY(f2);
        // Above 0.7 the base_light4 colors are set once, on the first call that crosses. Back at
        // or below 0.7 the surface_secondary colors are restored, but only if isAnimating shows
        // they were replaced.
        if (min > 0.7d) {
            if (!chooseRecipientFragment.isAnimating) {
                chooseRecipientFragment.isAnimating = true;
                chooseRecipientFragment.setToolbarBackgroundColor(R.color.base_light4);
                chooseRecipientFragment.setAppBarColor(R.color.base_light4);
                return;
            }
            return;
        }
        if (chooseRecipientFragment.isAnimating) {
            chooseRecipientFragment.isAnimating = false;
            chooseRecipientFragment.setToolbarBackgroundColor(R.color.surface_secondary);
            chooseRecipientFragment.setAppBarColor(R.color.surface_secondary);
        }
    }
}
