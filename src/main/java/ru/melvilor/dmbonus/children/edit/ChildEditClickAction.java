/*
 * Runs a save click, a toast or a discount-label click. It casts target to EditChildFragment,
 * Context or LabelDiscountItemView to match kind.
 */
package ru.melvilor.dmbonus.children.edit;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;

// Several no-argument callbacks share this class; kind selects which one runs.
public final class ChildEditClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public ChildEditClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // Saving is handed to the view model; the fragment only forwards the click.
                ChildEditViewModel viewModel = ((EditChildFragment) target).getViewModel();
                viewModel.onSaveClick();
                return Unit.INSTANCE;
            }
            case 1:
                Context context = (Context) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "ClickButton", 0).show();
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 ends here and returns whatever onLabelClick returns,
            // not Unit.INSTANCE.
            default:
                return LabelDiscountItemView.onLabelClick((LabelDiscountItemView) target);
        }
    }
}
