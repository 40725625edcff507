package config

import org.json.JSONObject

/**
 * A fetched remote config: its values and the personalization metadata per key.
 */
class TaskSource(@JvmField val values: JSONObject, @JvmField val metadata: JSONObject)
