// Stand-in for Retrofit's retrofit2.Response (Retrofit, which Twitter Kit uses, is not served): the raw
// OkHttp response with the parsed body or the error body.
package retrofit2

import okhttp3.ResponseBody

class Response<T>(private val raw: okhttp3.Response, private val body: T?, private val errorBody: ResponseBody?) {
    fun code(): Int = raw.code
    fun message(): String = raw.message
    fun body(): T? = body
    fun errorBody(): ResponseBody? = errorBody
}
