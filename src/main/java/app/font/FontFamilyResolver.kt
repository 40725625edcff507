/*
 * Holds the platform font loader and, in declaration order, builds an async typeface loader over
 * the shared default cache, runs the init block, then creates the dispatching function with this
 * resolver.
 */
package app.font

import app.fontloader.FontLoader
import app.typeface.FamilyTypefaceAdapter
import snapshot.DispatchingFunction

class FontFamilyResolver(
    @JvmField val platformFontLoader: FontLoader,
    platformResolveInterceptor: ResolveInterceptor
) : TypefaceResolver {

    @JvmField
    val fontListAdapter =  AsyncTypefaceLoader(
        FontResolverDefaults.asyncTypefaceCache
    )

    init {
        // the platform adapter is built but not kept
        FamilyTypefaceAdapter(6)
    }

    @JvmField
    val defaultTypefaceFactory= DispatchingFunction(this,3)

}
