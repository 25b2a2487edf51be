/*
 * Function3 adapter that casts its arguments to SpannableStringBuilder, Integer and String and
 * returns TextListItemView.textWithNumeric applied to them in that order.
 */
package ru.melvilor.dmbonus.uikit.textlist;

import android.text.SpannableStringBuilder;

import kotlin.jvm.functions.Function3;

public final class TextListItemViewFormatter implements Function3 {
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return TextListItemView.textWithNumeric((SpannableStringBuilder)p0, (Integer)p1, (String)p2);
    }
}
