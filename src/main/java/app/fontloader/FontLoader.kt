package app.fontloader

/** Loads a font through the platform; the resolver keeps the one it was built with. */
interface FontLoader
