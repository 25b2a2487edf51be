/*
 * One-argument click callback whose target depends on kind. Kind 0 casts the stored parent to a
 * status card view, and any other value casts it to a drop-down view. It then passes that parent
 * and the clicked view to that class's static handler and returns its result.
 */
package ru.melvilor.dmbonus.battlepass.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.dropdown.DropDownItemView;

public final class ItemViewBinder implements Function1 {
    public final ViewGroup parent;
    public final int kind;

    public ItemViewBinder(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BattlePassStatusCardItemView.onCardClicked((BattlePassStatusCardItemView) this.parent, (View) obj);
            default:
                return DropDownItemView.onDropDownClicked((DropDownItemView) this.parent, (View) obj);
        }
    }
}
