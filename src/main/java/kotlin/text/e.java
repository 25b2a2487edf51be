/*
 * Adapts StringsKt__IndentKt.a to Function1 by casting the argument to String, so a non-String
 * argument throws ClassCastException.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return StringsKt__IndentKt.a((String) obj);
    }
}
