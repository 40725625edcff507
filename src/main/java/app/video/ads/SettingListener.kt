package app.video.ads

/**
 * What a settings row does: a switch row is told its new state, any row is told it was selected.
 */
abstract class SettingListener {
    /**
     * Empty defaults: a row overrides only what it handles.
     */
    open fun onToggle(position: Int, checked: Boolean) {
    }

    open fun onSelect() {
    }
}
