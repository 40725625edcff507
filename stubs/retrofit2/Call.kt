// Stand-in for Retrofit's retrofit2.Call (Retrofit, which Twitter Kit uses, is not served): a request run
// on execute().
package retrofit2

fun interface Call<T> {
    fun execute(): Response<T>
}
