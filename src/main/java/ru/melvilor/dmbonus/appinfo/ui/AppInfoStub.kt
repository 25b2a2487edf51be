/*
 * Describes one app-info list row: State gathers titled text entries, one of them optional, plus
 * an optional logo click handler, and serves as a RecyclerItem.
 */
package ru.melvilor.dmbonus.appinfo.ui

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class AppInfoStub {
    data class NestedTextViewData(
        val title: Int,
        val info: String,
        val padding: DpRect,
        val onLongClick: ((String) -> Unit)?
    )

    data class State(
        val id: String = "app_info_stub_id",
        val versionData: NestedTextViewData,
        val deviceData: NestedTextViewData,
        val softwareData: NestedTextViewData,
        val userErrorIdData: NestedTextViewData?,
        val onLogoIconClick: (() -> Unit)?,
    ) : RecyclerItem {
        /**
         * States built without an explicit id all report the same default id.
         */
        override fun provideId(): String = id
    }
}
