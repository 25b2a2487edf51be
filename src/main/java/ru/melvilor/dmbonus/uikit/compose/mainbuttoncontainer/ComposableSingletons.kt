package ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.R

/**
 * Kept in an object so the icon lambda is created once and shared by every caller instead of being
 * rebuilt per use.
 */
internal object ComposableSingletons {
    // Marker icon: "high demand" drawable at 20dp, with the given text as its content description
    internal val `lambda_1`: @Composable (String) -> Unit = { title ->
        Image(
            modifier = Modifier.size(20.dp),
            painter = painterResource(R.drawable.ic_other_high_demand),
            contentDescription = title,
        )
    }
}
