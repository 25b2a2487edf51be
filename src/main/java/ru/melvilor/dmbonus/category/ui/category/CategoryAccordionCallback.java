/*
 * Wraps a click as a Kotlin single-argument function over a ViewGroup target. Case 0 hands the
 * clicked view to the accordion item's handler, and any other case hands it to the toolbar's
 * secondary-click handler.
 */
package ru.melvilor.dmbonus.category.ui.category;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class CategoryAccordionCallback implements Function1 {
    public final int caseId;
    public final ViewGroup target;

    public CategoryAccordionCallback(ViewGroup viewGroup, int i2) {
        this.caseId = i2;
        this.target = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target's concrete type must match the case id, or the cast fails when the function
        // is invoked.
        switch (this.caseId) {
            case 0:
                return CategoryAccordionItemView.onViewClick((CategoryAccordionItemView) this.target, (View) obj);
            default:
                return DmToolbarView.onSecondaryClick((DmToolbarView) this.target, (View) obj);
        }
    }
}
