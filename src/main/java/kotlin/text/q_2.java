/*
 * Binds an int, a CharSequence and a function, so that invoke, given an Integer, passes all four
 * values to StringsKt___StringsKt.l. The constructor takes the text first, but l receives the int
 * first.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class q_2 implements Function1 {
    public final int a;
    public final CharSequence b;
    public final Function1 c;

    public q_2(CharSequence charSequence, int i, Function1 function1) {
        this.a = i;
        this.b = charSequence;
        this.c = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int num = (Integer) obj;
        return StringsKt___StringsKt.l(this.a, this.b, this.c, num);
    }
}
