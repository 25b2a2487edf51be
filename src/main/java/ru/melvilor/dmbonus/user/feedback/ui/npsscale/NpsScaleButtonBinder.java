/*
 * Kotlin two-argument function that casts its arguments to Integer and ButtonItemView and returns
 * the result of NpsScaleItemView.bindButton. Arguments of other types throw ClassCastException.
 */
package ru.melvilor.dmbonus.user.feedback.ui.npsscale;

import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class NpsScaleButtonBinder implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object number, Object button) {
        return NpsScaleItemView.bindButton((Integer) number, (ButtonItemView) button);
    }
}
