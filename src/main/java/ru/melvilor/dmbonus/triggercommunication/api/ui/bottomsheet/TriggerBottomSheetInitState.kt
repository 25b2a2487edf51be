package ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

// Возможные стейты боттом шита, в которые можно его открыть
enum class TriggerBottomSheetInitState(val behaviorState: Int) {

    // При открытии сразу в фул стейте
    EXPANDED(BottomSheetBehavior.STATE_EXPANDED),

    // При открытии в свернутом стейте
    COLLAPSED(BottomSheetBehavior.STATE_COLLAPSED)

}
