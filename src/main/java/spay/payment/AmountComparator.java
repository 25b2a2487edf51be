/*
 * Sorts payment tools by their amount, largest first, and puts tools with no amount data last.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class AmountComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to Tool, so comparing any other type throws ClassCastException.
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) second).getAmountData();
        Long firstAmount = null;
        Long secondAmount = amountData != null ? Long.valueOf(amountData.getAmount()) : null;
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData2 = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) first).getAmountData();
        if (amountData2 != null) {
            firstAmount = Long.valueOf(amountData2.getAmount());
        }
        // The arguments are swapped (second, then first) so larger amounts come first.
        // compareValues ranks null below every value, so tools without amounts end up last. For
        // example, first 100 against second 500 gives a positive result, which puts the 500 tool
        // ahead.
        return ComparisonsKt.compareValues(secondAmount, firstAmount);
    }
}
