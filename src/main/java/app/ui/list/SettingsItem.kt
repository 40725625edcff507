/*
 * Mutable row model; checked null means no switch, and isHeader selects the group layout.
 */
package app.ui.list

import app.video.ads.SettingListener

class SettingsItem(
    val isHeader: Boolean,
    val iconRes: Int?,
    val title: String,
    val description: String?,
    var checked: Boolean?,
    val listener: SettingListener?,
    var disabled: Boolean
)
