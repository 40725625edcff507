package app.font

/** Resolves a font family to a typeface. */
interface TypefaceResolver
