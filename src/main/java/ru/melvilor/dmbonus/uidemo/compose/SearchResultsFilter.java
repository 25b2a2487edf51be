/*
 * Filters a list of strings by the query held in a Compose MutableState, as a Function0 that reads
 * the current query on each call. A blank query yields the whole list; otherwise it returns a new
 * list of the matching items, in their original order.
 */
package ru.melvilor.dmbonus.uidemo.compose;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class SearchResultsFilter implements Function0 {
    public final List items;
    public final MutableState queryState;

    public SearchResultsFilter(MutableState queryState, List items) {
        this.items = items;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke() {
        State state = this.queryState;
        // A query that is empty or only whitespace returns the original list object itself, not a
        // copy.
        boolean blank = StringsKt.isBlank((String) state.getValue());
        Iterable source = this.items;
        if (blank) {
            return source;
        }
        ArrayList list = new ArrayList<>();
        for (Object item : source) {
            String text = (String) item;
            // The match is case-sensitive because ignoreCase is false: "But" matches "Button" but
            // not "button". Any item that is not a String throws ClassCastException.
            if (StringsKt.contains(text, (String) state.getValue(), false)) {
                list.add(item);
            }
        }
        return list;
    }
}
