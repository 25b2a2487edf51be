/*
 * Kotlin one-argument callback that takes a String and shows it in the fragment's titleView4, then
 * returns Unit.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomizationTextUpdater implements Function1 {
    public final CustomizationBottomSheetFragment fragment;

    public CustomizationTextUpdater(CustomizationBottomSheetFragment customizationBottomSheetFragment) {
        this.fragment = customizationBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        TextView textView = this.fragment.titleView4;
        // When the view field is null, the text is dropped without error. A null string is still
        // passed to setText.
        if (textView != null) {
            textView.setText(str);
        }
        return Unit.INSTANCE;
    }
}
