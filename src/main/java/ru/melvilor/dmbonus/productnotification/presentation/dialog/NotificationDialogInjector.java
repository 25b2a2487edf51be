/*
 * Injection entry point that the dialog base class reaches by casting its generated component.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog;

public interface NotificationDialogInjector {
    void injectDialog(ProductAvailabilityNotificationDialog productAvailabilityNotificationDialog);
}
