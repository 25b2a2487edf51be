/*
 * Turns a LinkedText into clickable text in the BNPL order fragment. Each link string becomes a
 * LinkSpan over the range at the same position in ranges, and the resulting spannable is set on
 * the binding's link TextView.
 */
package spay.payment;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LinkTextCollector implements FlowCollector {
    public final BnplOrderFragment fragment;

    public LinkTextCollector(BnplOrderFragment bnplOrderFragment) {
        this.fragment = bnplOrderFragment;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        LinkedText linkedText = (LinkedText) value;
        String str = linkedText.text;
        List<SubstringIndexes> list = linkedText.ranges;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Collection collection = linkedText.links;
        int index = 0;
        for (Object link : collection) {
            int next = index + 1;
            // index only turns negative if the counter wraps past Integer.MAX_VALUE, which
            // throwIndexOverflow then reports.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Link i uses ranges.get(i); for example, the second link spans ranges[1].firstIndex
            // to ranges[1].lastIndex. If there are fewer ranges than links, get throws
            // IndexOutOfBoundsException.
            spannableStringBuilder.setSpan(new LinkSpan(this.fragment, index, (String) link), ((SubstringIndexes) list.get(index)).firstIndex, ((SubstringIndexes) list.get(index)).lastIndex, 34);
            index = next;
        }
        // Spans are built before the binding check, so with a null binding they are discarded and
        // BindingErrors.MISSING_BINDING is thrown.
        ViewBinding binding = this.fragment.binding;
        if (binding != null) {
            TextView textView = ((BnplOrderBinding) binding).linkText;
            // LinkMovementMethod makes the TextView route taps to the clickable spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            return Unit.INSTANCE;
        }
        throw BindingErrors.MISSING_BINDING;
    }
}
