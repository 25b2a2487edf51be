/*
 * Click listener that forwards each click, with the held group and the clicked view, to a static
 * handler picked by kind. Kind 0 goes to CharacteristicsNewItemView; any other value goes to
 * GoodItemNewHardView.
 */
package ru.melvilor.dmbonus.product.ui.characteristicsitem;

import android.view.View;
import android.view.ViewGroup;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView;

public final class CharacteristicsHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewGroup group;

    public CharacteristicsHeaderClickListener(ViewGroup group, int i) {
        this.kind = i;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // The group is cast per branch, so it must be an instance of the view class matching kind.
        switch (kind) {
            case 0:
                CharacteristicsNewItemView.h((CharacteristicsNewItemView) group, view);
                return;
            default:
                GoodItemNewHardView.d((GoodItemNewHardView) group, view);
                return;
        }
    }
}
