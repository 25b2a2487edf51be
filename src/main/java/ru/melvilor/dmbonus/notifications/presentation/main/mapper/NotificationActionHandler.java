/*
 * Forwards a clicked item to a tab-selection callback when the item is a
 * NotificationModel.NotificationFilter, and drops any other object, null included. The handler is
 * a Kotlin one-argument function, so Kotlin code can pass it wherever an (Any) -> Unit lambda is
 * expected.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel;
import ru.melvilor.dmbonus.notifications.presentation.main.delegate.SelectedTabReference;

public final class NotificationActionHandler implements Function1<Object, Unit> {
    public final SelectedTabReference selectedTabReference;

    public NotificationActionHandler(SelectedTabReference selectedTabReference) {
        this.selectedTabReference = selectedTabReference;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object item) {
        NotificationModel.NotificationFilter notificationFilter;
        if (item instanceof NotificationModel.NotificationFilter) {
            notificationFilter = (NotificationModel.NotificationFilter) item;
        } else {
            notificationFilter = null;
        }
        // Anything that is not a filter is ignored
        if (notificationFilter != null) {
            // SelectedTabReference receives the same filter instance, and the handler keeps no
            // state of its own between calls.
            this.selectedTabReference.invoke(notificationFilter);
        }
        return Unit.INSTANCE;
    }
}
