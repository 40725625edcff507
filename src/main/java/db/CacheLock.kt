package db

/**
 * The monitor a cache synchronizes on.
 */
class CacheLock
