/*
 * Reads the character at index i, boxes it and passes it to function1, returning that function's
 * result unchanged.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class l {
    public static Object a(CharSequence charSequence, int i, Function1 function1) {
        return function1.invoke(Character.valueOf(charSequence.charAt(i)));
    }
}
