/*
 * No-argument callback whose target type depends on the index passed to the constructor.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.SwipeDismissListener;

// Shared action: case 0 scrolls the fragment's form to the top, any other case resets the swipe position.
public final class ScrollOrRefreshAction implements Function0 {
    public final int caseIndex;
    public final Object target;
    /**
     * The caller must pair index 0 with an EditUserAddressFragment and any other index with a
     * SwipeDismissListener; a mismatch throws ClassCastException in invoke, not here.
     */
    public ScrollOrRefreshAction(Object target, int index) {
        this.caseIndex = index;
        this.target = target;
    }
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                NestedScrollView scrollView = ((EditUserAddressFragment) target).scrollContainer;
                // Skipped when scrollContainer is null; otherwise it jumps to the top-left corner
                // with no animation.
                if (scrollView != null) scrollView.scrollTo(0, 0);
                return Unit.INSTANCE;
            }
            default: {
                SwipeDismissListener listener = (SwipeDismissListener) target;
                // Animates to 0 while keeping the listener's own horizontal and vertical swipe
                // settings.
                listener.animateTo(0.0F, false, listener.isHorizontalSwipe(), listener.isVerticalSwipe());
                return Unit.INSTANCE;
            }
        }
    }
}
