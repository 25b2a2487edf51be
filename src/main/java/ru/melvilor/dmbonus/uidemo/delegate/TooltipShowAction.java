/*
 * Takes two Integer coordinates and asks the delegate's navigation dialog to show a Tooltip
 * anchored at them. The Tooltip uses the delegate's placement and a text chosen by the delegate's
 * language flag.
 */
package ru.melvilor.dmbonus.uidemo.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.model.commons.Rectangle;
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip;

public final class TooltipShowAction implements Function2<Integer, Integer, Unit> {
    public final TooltipDemoDelegate delegate;

    public TooltipShowAction(TooltipDemoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Integer first, Integer second) {
        int x = first.intValue();
        int y = second.intValue();
        TooltipDemoDelegate tooltipDemoDelegate = this.delegate;
        // getUseEnglish true picks the short English text and false the long Russian passage. The
        // Rectangle gets x and y twice, so input (120, 300) builds Rectangle(120, 300, 120, 300).
        tooltipDemoDelegate.getNavDialog().showTooltip(new Tooltip(tooltipDemoDelegate.getUseEnglish() ? "I'm a tooltip!" : "Мистер и миссис Дурсль проживали в доме номер четыре по Тисовой улице и всегда с гордостью заявляли, что они, слава богу, абсолютно нормальные люди. Уж от кого-кого, а от них никак нельзя было ожидать, чтобы они попали в какую-нибудь странную или загадочную ситуацию", new Rectangle(x, y, x, y), tooltipDemoDelegate.getPlacement()));
        return Unit.INSTANCE;
    }
}
