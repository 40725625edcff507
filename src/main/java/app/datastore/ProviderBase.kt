/*
 * Declares an abstract base whose subclasses each supply a Provider.
 */
package app.datastore

import providers.Provider

abstract class ProviderBase {
    companion object {
        const val DEFAULT = 0
    }

    abstract fun getProvider() : Provider
}
