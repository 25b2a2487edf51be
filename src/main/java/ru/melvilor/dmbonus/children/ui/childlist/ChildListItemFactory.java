/*
 * A no-argument factory: for kind 0 it builds a ChildListItemView from source as a Context, and
 * for any other kind it calls invokeRightPinClick on source as a RadioItemView.
 */
package ru.melvilor.dmbonus.children.ui.childlist;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView;

public final class ChildListItemFactory implements Function0 {
    public final Object source;
    public final int kind;

    public ChildListItemFactory(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChildListItemView.create((Context) this.source);
            default:
                return RadioItemView.invokeRightPinClick((RadioItemView) this.source);
        }
    }
}
