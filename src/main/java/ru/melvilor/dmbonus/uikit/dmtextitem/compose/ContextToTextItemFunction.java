/*
 * Kotlin Function1 adapter that casts its argument to Context and returns TextItemKt.createView
 * for it.
 */
package ru.melvilor.dmbonus.uikit.dmtextitem.compose;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ContextToTextItemFunction implements Function1 {
   @Override
   public final Object invoke(Object it) {
      return TextItemKt.createView((Context) it);
   }
}
