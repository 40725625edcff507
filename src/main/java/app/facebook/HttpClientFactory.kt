package app.facebook

import uh.b0_2
import uh.c0_2
import uh.h_2
import vh.a_2
import java.util.concurrent.TimeUnit

object HttpClientFactory : () -> c0_2 {
    override fun invoke(): c0_2 {
        val okhBuilder: b0_2 = c0_2().a()
        // The set passed here is empty.
        okhBuilder.b(h_2(setOf(), null))
        // The three 10-second timeouts below bound a hung request.
        okhBuilder.c(10, TimeUnit.SECONDS)
        okhBuilder.e(TimeUnit.SECONDS)
        okhBuilder.d(10, TimeUnit.SECONDS)
        okhBuilder.a(a_2.a)
        return c0_2(okhBuilder)
    }
}
