package ru.melvilor.dmbonus.uikit.compose.store

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.utils.toColor

/**
 * Sample content of [DmStore] with test data.
 */
internal val dmStoreSample: @Composable () -> Unit = {
    val labelStates = listOf(
        DmLabelDefaults.State(
            value = "Labelksldkldskldssdlklksdklsdklsd",
            fill = DmLabelDefaults.Fill.Base,
            onClicked = {},
        ),
        DmLabelDefaults.State(
            value = "Labelksldkldskldssdlklksdklsdklsd",
            fill = DmLabelDefaults.Fill.Base,
            onClicked = {},
        )
    )
    DmStore(
        modifier = Modifier.padding(vertical = 24.dp),
        title = "Название магазина",
        metroStations = listOf(
            DmStoreDefaults.Metro("Александровский сад", listOf("#00C2FC".toColor())),
            DmStoreDefaults.Metro("Арбатская", listOf("#4049B4".toColor())),
            DmStoreDefaults.Metro("Боровицкая", listOf("#B2B6E1".toColor()
, "#B2B6E1".toColor()
, "#B2B6E1".toColor()
), ),
            DmStoreDefaults.Metro("Боровицкая", listOf("#B2B6E1".toColor()
, "#B2B6E1".toColor()
, "#B2B6E1".toColor()
), ),
        ),
        isPickupActive = true,
        isCourierActive = true,
        allowWithoutLink = true,
        city = "Префикс",
        distance = "~999 км",
        workingSchedule = "График работы",
        price = "Цена",
        labelStates = labelStates,
    )
}
