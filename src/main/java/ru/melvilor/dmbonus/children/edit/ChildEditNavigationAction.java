/*
 * Runs a back navigation, a toast or a discount-label update, chosen by kind. It casts target to
 * EditChildFragment, Context or LabelDiscountItemView to match.
 */
package ru.melvilor.dmbonus.children.edit;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;

// Several no-argument callbacks share this class; kind selects which one runs.
public final class ChildEditNavigationAction implements Function0 {
    public final int kind;
    public final Object target;

    public ChildEditNavigationAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                EditChildFragment fragment = (EditChildFragment) target;
                // Back navigation goes through the view model's nav, not the fragment manager.
                fragment.getViewModel().nav.pop();
                return Unit.INSTANCE;
            }
            case 1:
                Context context = (Context) target;
                // Short toast, since 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "ClickCategoryItem", 0).show();
                return Unit.INSTANCE;
            // All kinds besides 0 and 1 fall here and return onLabelUpdate's result.
            default:
                return LabelDiscountItemView.onLabelUpdate((LabelDiscountItemView) target);
        }
    }
}
