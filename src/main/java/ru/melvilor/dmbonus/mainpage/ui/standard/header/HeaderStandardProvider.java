/*
 * Serves three deferred jobs behind one no-argument function. It builds a leading icon view from a
 * Context, creates a video compression listener for a ReviewMediaDelegate, or calls a one-argument
 * callback with a fixed label. The kind picks the job and decides how target is cast.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.header;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate;

public final class HeaderStandardProvider implements Function0 {
    public final Object target;
    /**
     * 0 — leading icon view, 1 — video compression listener, 2 — onButtonClick callback.
     */
    public final int kind;

    public HeaderStandardProvider(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return HeaderStandardBlockItemView.createLeadingIconView((Context) target);
            case 1:
                return new ReviewMediaDelegate.VideoCompressionListener((ReviewMediaDelegate) target);
            default:
                ((Function1) target).invoke("onButtonClick");
                return Unit.INSTANCE;
        }
    }
}
