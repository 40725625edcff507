package app.font

/** Lets the platform change a font request before it is resolved. */
interface ResolveInterceptor
