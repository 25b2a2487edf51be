/*
 * Routes a clicked View to one of two handlers chosen by a flag fixed at construction. With flag 0
 * it goes to the filter single block item's header click handler. With any other flag it goes to
 * NewProgressErrorView's additional click handler. The captured ViewGroup is passed as the
 * receiving view.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView;

public final class SecondBaseSingleFunction implements Function1 {
    public final /* synthetic */ int $flag;
    public final /* synthetic */ ViewGroup $this_nsObserve$inlined;

    public /* synthetic */ SecondBaseSingleFunction(ViewGroup viewGroup, int flag) {
        this.$flag = flag;
        this.$this_nsObserve$inlined = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int flag = this.$flag;
        // The ViewGroup is cast to the view type the flag expects, so pairing it with the wrong
        // flag throws ClassCastException when invoked.
        ViewGroup viewGroup = this.$this_nsObserve$inlined;
        switch (flag) {
            case 0:
                return FilterSingleBlockItemView.onFilterOneHeaderClick((FilterSingleBlockItemView) viewGroup, (View) value);
            default:
                return NewProgressErrorView.onAdditionalClicked((NewProgressErrorView) viewGroup, (View) value);
        }
    }
}
