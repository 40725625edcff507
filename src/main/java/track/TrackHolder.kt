package track

/**
 * The track a player currently plays.
 */
class TrackHolder
