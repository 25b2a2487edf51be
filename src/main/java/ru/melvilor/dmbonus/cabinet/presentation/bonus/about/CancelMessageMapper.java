/*
 * Converts a possibly null network CancelMessageResponse into a CancelMessage whose title and text
 * are never null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about;

import ru.melvilor.dmbonus.model.order.CancelMessage;
import ru.melvilor.dmbonus.network.ui.model.CancelMessageResponse;

public final class CancelMessageMapper {
    public static final int UNSET = 0;

    public static CancelMessage toCancelMessage(CancelMessageResponse cancelMessageResponse) {
        String title;
        String text;
        // A null response or a null field becomes an empty string. For example, a response with
        // title "X" and null text gives CancelMessage("X", "").
        CancelMessage cancelMessage = new CancelMessage((cancelMessageResponse == null || (title = cancelMessageResponse.getTitle()) == null) ? "" : title, (cancelMessageResponse == null || (text = cancelMessageResponse.getText()) == null) ? "" : text);
        return cancelMessage;
    }
}
