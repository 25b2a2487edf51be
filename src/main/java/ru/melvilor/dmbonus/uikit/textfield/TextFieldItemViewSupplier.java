/*
 * Function0 whose every invoke calls TextFieldItemView.createWhitespaceRegex anew, caching
 * nothing.
 */
package ru.melvilor.dmbonus.uikit.textfield;

import kotlin.jvm.functions.Function0;

public final class TextFieldItemViewSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return TextFieldItemView.createWhitespaceRegex();
    }
}
