/*
 * Orders payment tools by their amount, largest first, because the second argument's amount is
 * compared before the first's.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class CardAmountComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ListOfCardsResponseBody.PaymentToolInfo.Tool tool = (ListOfCardsResponseBody.PaymentToolInfo.Tool) obj2;
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = tool.getAmountData();
        Long l = null;
        // A tool without amount data gives null here.
        Long valueOf = amountData != null ? Long.valueOf(amountData.getAmount()) : null;
        ListOfCardsResponseBody.PaymentToolInfo.Tool tool2 = (ListOfCardsResponseBody.PaymentToolInfo.Tool) obj;
        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData2 = tool2.getAmountData();
        if (amountData2 != null) {
            l = Long.valueOf(amountData2.getAmount());
        }
        // compareValues counts null as less than any value, so in this reversed order tools
        // without amounts sort last; for example, amounts 500, 100 and none come out as 500, 100,
        // none.
        return ComparisonsKt.compareValues(valueOf, l);
    }
}
