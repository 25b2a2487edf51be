/*
 * Either computes StandardBlockItemView's section padding from a Context or creates a
 * MediaChooserObserver for a ReviewMediaDelegate, depending on kind. The real type of target must
 * match that choice, because the cast happens at invoke time.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.delegates.MediaChooserObserver;
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate;

public final class StandardBlockDelegateProvider implements Function0 {
    public final Object target;
    /**
     * 0 — section padding, 1 — media chooser observer.
     */
    public final int kind;

    public StandardBlockDelegateProvider(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return StandardBlockItemView.calculateSectionPadding((Context) target);
            // Any kind other than 0 lands here, and each invoke creates a separate observer
            // instance.
            default:
                return new MediaChooserObserver((ReviewMediaDelegate) target);
        }
    }
}
