/*
 * Adapts StringsKt___StringsKt.i to Function1, casting its argument to CharSequence.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class m implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return StringsKt___StringsKt.i((CharSequence) obj);
    }
}
