package reward

/** Run once the user has earned the reward of a rewarded ad. */
typealias RewardCallback = () -> Unit
