/*
 * Walks org.json trees in three ways: collecting objects stored under a Representation key,
 * looking up a key without regard to case, and turning objects and arrays into plain HashMap and
 * ArrayList values. toMap and toList call each other to convert nested values depth first, and
 * parseMap wraps toMap for raw text. Read or parse failures end in an empty or partly filled map
 * rather than an exception.
 */
package app.social

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class JsonUtils {
    /**
     * Gathers JSONObjects found under a Representation key, searching depth first in keys() order.
     * At the top level rOnly true lets the key match in any case, but every recursive call passes
     * false, so deeper keys must be spelled exactly. A matched object is added, a matched array
     * adds only its object elements, and matched values are not searched further. Example: with
     * rOnly true, {"representation":{...}} yields that one object; with false the key does not
     * match and the object is searched inside instead.
     */
    fun collectRepresentations(src: JSONObject, rOnly: Boolean): ArrayList<Any> {
        val representations = ArrayList<Any>()
        for (jsonKey in src.keys()) {
            var value = src[jsonKey]
            if (jsonKey.equals("Representation", ignoreCase = rOnly)) {
                when (value) {
                    is JSONObject -> representations.add(value)
                    is JSONArray -> {
                        val jsonArr = value as JSONArray
                        val size = jsonArr.length()
                        for (i in 0 until size) {
                            value = jsonArr[i]
                            if (value is JSONObject) {
                                representations.add(value)
                            }
                        }
                    }
                }
            } else {
                // Keys that do not match are searched recursively, including every object element
                // of an array value; other value types are ignored.
                when (value) {
                    is JSONObject -> representations.addAll(
                        collectRepresentations(
                            value,
                            false
                        )
                    )
                    is JSONArray -> {
                        val jsonArr = value as JSONArray
                        val size = jsonArr.length()
                        for (i in 0 until size) {
                            value = jsonArr[i]
                            if (value is JSONObject) {
                                representations.addAll(collectRepresentations(value, false))
                            }
                        }
                    }
                }
            }
        }
        return representations
    }

    companion object {
        /**
         * Shared instance, since collectRepresentations is a member function.
         */
        val instance = JsonUtils()

        fun getValueIgnoreCase(src: JSONObject, key: String): Any? {

            // Returns the value of the first key in keys() order that matches ignoring case, so
            // with both "id" and "ID" present the iteration order decides; null only when no key
            // matches.
            for (name in src.keys()) {
                if (name.equals(key, ignoreCase = true)) {
                    return src[name]
                }
            }
            return null
        }

        @Throws(JSONException::class)
        fun toList(jsonArray: JSONArray): ArrayList<Any> {
            val list = ArrayList<Any>()
            for (i in 0 until jsonArray.length()) {
                var value: Any = jsonArray[i]
                if (value is JSONObject) {
                    value = toMap(value as JSONObject)
                } else if (value is JSONArray) {
                    value = toList(value as JSONArray)
                }
                list.add(value)
            }
            return list
        }

        /**
         * Converts an object recursively, turning nested objects into maps and arrays into lists
         * and storing other values as they are. If reading a key throws, the entries added so far
         * are returned.
         */
        fun toMap(obj: JSONObject): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            try {
                val keysItr = obj.keys()
                while (keysItr.hasNext()) {
                    val key = keysItr.next()
                    var value: Any = obj[key]
                    when (value) {
                        is JSONObject -> value = toMap(value as JSONObject)
                        is JSONArray -> value = toList(value as JSONArray)
                    }
                    map[key] = value
                }
            } catch (ignore: Exception) {
            }
            return map
        }

        fun parseMap(src: String): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            // Only the JSONObject constructor can fail here, since toMap catches its own errors;
            // text that is not a JSON object yields the empty map.
            return try {
                toMap(JSONObject(src))
            } catch (ignore: Exception) {
                map
            }
        }


    }
}
