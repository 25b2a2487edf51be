/*
 * Captures a Regex, an input text and an int so that invoke can later call Regex.a with exactly
 * those three values, putting off the work until the function runs.
 */
package kotlin.text;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    public final Regex a;
    public final CharSequence b;
    public final int c;

    public c(Regex regex, CharSequence charSequence, int i) {
        this.a = regex;
        this.b = charSequence;
        this.c = i;
    }

    @Override
    public final Object invoke() {
        return Regex.a(this.a, this.b, this.c);
    }
}
