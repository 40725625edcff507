package app.home

/**
 * The settings list's link back to its screen.
 */
class SettingsChangeListener(val fragment: SettingsFragment)
