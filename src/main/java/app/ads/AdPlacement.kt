package app.ads

/** A native ad placement: the ids of its media and options views in the ad layout (0 when it has none). */
class AdPlacement(val mediaViewId: Int, val optionsViewId: Int)
