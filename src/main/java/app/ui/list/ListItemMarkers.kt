package app.ui.list

import app.media.MediaInfo

/**
 * Rows of the download list that are not media: the list holds them as MediaInfo entries whose
 * keys no download has (MediaInfo equality is by key).
 */
object ListItemMarkers {
    /**
     * Keys must stay distinct from each other and from every download key, because equality is by
     * key.
     */
    @JvmField
    val AD_ITEM = MediaInfo(key = "list_item_ad", source = "", videoUrl = "", audioUrl = "", type = "")

    @JvmField
    val EMPTY_ITEM = MediaInfo(key = "list_item_empty", source = "", videoUrl = "", audioUrl = "", type = "")

    @JvmField
    val HEADER = MediaInfo(key = "list_item_header", source = "", videoUrl = "", audioUrl = "", type = "")
}
