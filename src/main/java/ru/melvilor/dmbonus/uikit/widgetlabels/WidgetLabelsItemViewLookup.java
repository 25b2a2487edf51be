/*
 * Function1 adapter that casts its argument to a View and returns WidgetLabelsItemView.bindView
 * for it.
 */
package ru.melvilor.dmbonus.uikit.widgetlabels;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WidgetLabelsItemViewLookup implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return WidgetLabelsItemView.bindView((View)p0);
    }
}
