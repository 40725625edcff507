package constraints

import trackers.ConstraintTracker

/**
 * Watches one constraint through its tracker.
 */
class ConstraintWatcher(val tracker: ConstraintTracker)
