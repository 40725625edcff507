package app.twitter

import java.util.concurrent.TimeUnit
import uh.b0_2
import uh.c0_2
import uh.h_2

/**
 * Each call to invoke() builds a new client. The shared instance is only a factory, so callers
 * that want reuse must keep the result.
 */
class ClientFactory() : () -> c0_2 {
    override fun invoke(): c0_2 {
        val builder = b0_2()
        val connectionSpecs = ArrayList<Any>()

        // The spec list is always empty here, so an empty set is passed.
        builder.b(h_2(connectionSpecs.toSet(), null))
        val connectTimeout = 10L
        // Connect and write limits are 10 seconds each.
        builder.c(connectTimeout, TimeUnit.SECONDS)

        builder.e(TimeUnit.SECONDS)

        val writeTimeout = 10L
        builder.d(writeTimeout, TimeUnit.SECONDS)

        builder.a(vh.a_2.a)

        return c0_2(builder)
    }

    companion object {
        val instance = ClientFactory()
    }
}
