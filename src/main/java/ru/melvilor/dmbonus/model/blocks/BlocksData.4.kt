package ru.melvilor.dmbonus.model.blocks

import ru.melvilor.dmbonus.model.blocks.specialevents.CyberContent

// The abstract base block with its shared fields, and the cyberdays list block that extends it
// with its own settings and cyber content.
class BlocksData {

    /**
     * Sealed, so every block kind is declared here; type is not open, so each subclass fixes it in
     * its constructor call instead of overriding it.
     */
    sealed class BlockData(
        open val order: Int,
        open val id: Int,
        val type: BlocksTypeResponse,
        open val name: String,
        open val title: String? = null,
    ) {

        /**
         * Type is always CYBERDAYS_LIST. Title is required here, unlike the nullable base title.
         */
        data class CyberdaysList(
            override val order: Int,
            override val id: Int,
            override val name: String,
            val isActive: Boolean,
            val background: String,
            val backgroundImage: String,
            override val title: String,
            val titleColor: String,
            val subtitle: String,
            val subtitleColor: String,
            val buttonText: String,
            val buttonColor: String,
            val buttonTextColor: String,
            val buttonUrl: String,
            val cyber: CyberContent,
        ) : BlockData(order, id, BlocksTypeResponse.CYBERDAYS_LIST, name)
    }
}
