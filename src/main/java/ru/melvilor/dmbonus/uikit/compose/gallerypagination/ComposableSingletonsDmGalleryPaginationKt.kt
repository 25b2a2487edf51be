/*
 * Builds a composable preview that stacks several gallery pagination samples in a padded,
 * full-width column. Each sample is a caption paired with a DmGalleryPaginationDefaults.State. The
 * loop walks the list in order, so the list order is the on-screen order. For each pair it draws
 * the caption above a DmGalleryPagination set on a rounded light background. The outer 16dp
 * spacing separates the samples, and the inner 4dp spacing separates a caption from its indicator.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Набор примеров пагинации галереи с подписями.
 */
internal val lambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The first value of each pair is only shown as text. The state alone decides what
        // DmGalleryPagination draws, so changing a caption does not change its indicator.
        val total = listOf(
            ("2 items" to DmGalleryPaginationDefaults.State(
                totalItems = 2,
                currentItem = 0,
            )), ("3 items" to DmGalleryPaginationDefaults.State(
                totalItems = 3,
                currentItem = 1,
            )), ("5 items" to DmGalleryPaginationDefaults.State(
                totalItems = 6,
                currentItem = 2,
            )), ("7 items" to DmGalleryPaginationDefaults.State(
                totalItems = 7,
                currentItem = 3,
            )), ("10 items" to DmGalleryPaginationDefaults.State(
                totalItems = 10,
                currentItem = 10,
            ))
        )
        for ((descr, state) in total) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = descr,
                    color = DmTheme.color.text.secondary,
                    style = DmTheme.typography.s100,
                )
                // Background comes before padding in the modifier chain, so the 8dp inset sits
                // inside the rounded fill rather than around it.
                DmGalleryPagination(
                    modifier = Modifier
                        .background(
                            color = DmTheme.color.base.light2,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(8.dp),
                    state = state,
                )
            }
        }
    }
}
