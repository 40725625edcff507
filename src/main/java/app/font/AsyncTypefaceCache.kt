package app.font

/** Cache of typefaces that were loaded asynchronously. */
class AsyncTypefaceCache
