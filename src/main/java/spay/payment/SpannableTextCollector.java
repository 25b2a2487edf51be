/*
 * Flow collector that turns each emitted LinkedTextModel into spannable text with one clickable
 * span per link title, then shows it in the parts-order fragment's links text view. Titles and
 * ranges are matched by position, so the i-th title gets the i-th SubstringIndexes entry. Once
 * every span is set, it turns on link movement so the spans respond to taps, then sets the text.
 */
package spay.payment;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class SpannableTextCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PartsOrderBnplFragment owner;

    public SpannableTextCollector(PartsOrderBnplFragment partsOrderBnplFragment) {
        this.owner = partsOrderBnplFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        LinkedTextModel model = (LinkedTextModel) obj;
        String text = model.text;
        List<SubstringIndexes> list = model.linkRanges;
        Iterator iterator = model.linkTitles.iterator();
        int i = 0;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        while (true) {
            boolean hasNext = iterator.hasNext();
            PartsOrderBnplFragment fragment = owner;
            if (!hasNext) {
                // The binding is checked only after all spans are built, so with a detached
                // fragment the span work is done and then the not-attached error is thrown.
                ViewBinding binding = fragment.binding;
                if (binding == null) {
                    throw BindingErrors.NOT_ATTACHED;
                }
                PartsOrderBnplBinding partsOrderBnplBinding = (PartsOrderBnplBinding) binding;

                TextView textView = partsOrderBnplBinding.linksTextView;
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                return Unit.INSTANCE;
            }
            String title = (String) iterator.next();
            int nextIndex = i + 1;
            // Index overflow guard; i only goes negative after more than Integer.MAX_VALUE titles.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String spanTitle = title;
            // linkRanges needs at least as many entries as there are titles, or list.get throws
            // IndexOutOfBoundsException. lastIndex is used as the exclusive span end, so a range
            // of 5 and 10 covers characters 5 to 9. The flag 34 is
            // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            spannableStringBuilder.setSpan(new LinkClickSpan(fragment, i, spanTitle), list.get(i).firstIndex, list.get(i).lastIndex, 34);
            i = nextIndex;
        }
    }
}
