/*
 * Orders tools by getPriorityCard from highest to lowest, because obj2's value is compared before
 * obj's value.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class ToolPriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ListOfCardsResponseBody.PaymentToolInfo.Tool) obj2).getPriorityCard(), ((ListOfCardsResponseBody.PaymentToolInfo.Tool) obj).getPriorityCard());
    }
}
