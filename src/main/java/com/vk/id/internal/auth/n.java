/*
 * Function0 that picks its action by a. A value of 0 runs AuthActivity.h on b, and any other value
 * hides the picture fragment's progress view and image background.
 */
package com.vk.id.internal.auth;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.ViewExtKt;
import ru.melvilor.dmbonus.gallerypage.page.PicturePageFragment;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class n implements Function0 {
    public final int a;
    public final Object b;

    public n(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AuthActivity.h((AuthActivity) this.b);
            default:
                PicturePageFragment fragment = (PicturePageFragment) this.b;
                // A detached fragment has no context, so nothing is hidden. Each view is also
                // null-checked, since either may be unset, and Unit is returned in all cases.
                if (fragment.getContext() != null) {
                    BigProgressErrorView bigProgressErrorView = fragment.progressView;
                    if (bigProgressErrorView != null) {
                        ViewExtKt.makeGone(bigProgressErrorView);
                    }
                    LinearLayout linearLayout = fragment.imageBackground;
                    if (linearLayout != null) {
                        ViewExtKt.makeGone(linearLayout);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
