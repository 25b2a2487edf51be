/*
 * Called with each MapStoreInfo.State, it switches the controller between two modes, the store
 * list sheet and the store info sheet. A null state locks the info sheet, lets the list sheet
 * drag, moves the info sheet to state 5 and hides the store select buttons. A non-null state
 * unlocks the info sheet, binds the state into infoView and shows the buttons. If the info sheet
 * was in state 5, both sheets go to state 4 and the search field loses focus and keyboard. Each
 * behaviour is fetched from the controller again at each step and may be null, so every use is
 * null-checked.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo;
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfoView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

public final class StoreInfoStateHandler implements Function1 {
    public final StoreSelectDeliveryController holder;
    public final MapStoreInfoView infoView;

    public StoreInfoStateHandler(StoreSelectDeliveryController holder, MapStoreInfoView infoView) {
        this.holder = holder;
        this.infoView = infoView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        MapStoreInfo.State state = (MapStoreInfo.State) arg;
        StoreSelectDeliveryController controller = this.holder;
        if (state == null) {
            DMBottomSheetBehaviour infoSheet = controller.getStoreInfoSheetBehavior();
            if (infoSheet != null) {
                infoSheet.setDraggable(false);
            }
            DMBottomSheetBehaviour listSheet = controller.getSheetBehavior();
            if (listSheet != null) {
                listSheet.setDraggable(true);
            }
            // The net effect is that setState(5) runs only when the info sheet exists and is not
            // already in state 5, so a repeated null state does not set it again.
            if (infoSheet == null || infoSheet.getState() != 5) {
                if (infoSheet != null) {
                    infoSheet.setState(5);
                }
            }
            controller.getStoreSelectButtons().setVisibility(View.GONE);
        } else {
            DMBottomSheetBehaviour infoSheet = controller.getStoreInfoSheetBehavior();
            TextFieldItemView searchField = controller.getSearchField();
            if (infoSheet != null) {
                infoSheet.setDraggable(true);
            }
            // Binding comes before the state check, so the content is refreshed even when the info
            // sheet is already open.
            this.infoView.bindState(state);
            DMBottomSheetBehaviour currentInfoSheet = controller.getStoreInfoSheetBehavior();
            // Only a move out of state 5 collapses both sheets to 4. A new state that arrives
            // while the info sheet is already open leaves both sheets where they are.
            if (currentInfoSheet != null && currentInfoSheet.getState() == 5) {
                DMBottomSheetBehaviour listSheet = controller.getSheetBehavior();
                if (listSheet != null) {
                    // The list sheet stays locked while the info sheet is open. A later null state
                    // unlocks it again.
                    listSheet.setDraggable(false);
                }
                currentInfoSheet.setState(4);
                DMBottomSheetBehaviour currentListSheet = controller.getSheetBehavior();
                if (currentListSheet != null) {
                    currentListSheet.setState(4);
                }
                searchField.removeFocus();
                searchField.hideKeyboard();
            }
            controller.getStoreSelectButtons().setVisibility(View.VISIBLE);
            // An error state moves the info sheet to state 3 after the collapse above, which
            // replaces the 4 set there.
            if (state.getErrorState() != null && (currentInfoSheet = controller.getStoreInfoSheetBehavior()) != null) {
                currentInfoSheet.setState(3);
            }
        }
        return Unit.INSTANCE;
    }
}
