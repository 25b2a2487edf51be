/*
 * Runnable that binds a captured TriggerCommunicationBottomSheet.State to MainActivity's trigger
 * bottom sheet.
 */
package ru.melvilor.dmbonus;

import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet;
import ru.melvilor.dmbonus.triggercommunication.ui.bottomsheet.TriggerCommunicationBottomSheetView;

public final class TriggerStateBinder implements Runnable {
    public final MainActivity activity;
    public final TriggerCommunicationBottomSheet.State state;

    public TriggerStateBinder(MainActivity mainActivity, TriggerCommunicationBottomSheet.State state) {
        this.activity = mainActivity;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        // The sheet view is looked up when the runnable runs, not when it is built, so the state
        // goes to whatever sheet exists at that moment, and nothing happens if there is none.
        TriggerCommunicationBottomSheetView triggerCommunicationBottomSheetView = mainActivity.getTriggerBottomSheet();
        if (triggerCommunicationBottomSheetView != null) {
            triggerCommunicationBottomSheetView.bindState(this.state);
        }
    }
}
