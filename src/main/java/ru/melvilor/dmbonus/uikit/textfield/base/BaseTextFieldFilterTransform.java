/*
 * Function1 adapter: the argument is cast to InputFilter, and
 * BaseTextField.isNoLeadingZeroFilter's result for it is returned.
 */
package ru.melvilor.dmbonus.uikit.textfield.base;

import android.text.InputFilter;

import kotlin.jvm.functions.Function1;

public final class BaseTextFieldFilterTransform implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return BaseTextField.isNoLeadingZeroFilter((InputFilter)p0);
    }
}
