/*
 * Keeps a set of event names that the fetched app settings flag as deprecated, and removes events
 * with those names from a list. loadDeprecatedEvents reads the restrictive-data JSON held by
 * FetchedAppSettingsManager. Entries flagged whole go into deprecatedEventNames, and the rest go
 * into deprecatedEvents with their parameter lists. filterDeprecatedEvents then checks each event
 * against the name set, but only while enabled is true. Both methods return at once when
 * FensaTix.isShielded reports true.
 */
package app.events

import app.fensatix.FensaTix
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEvents {
    /**
     * One entry per event that is not flagged whole, holding that event's deprecated_param names.
     */
    private val deprecatedEvents: ArrayList<DeprecatedEventInfo> = ArrayList()
    /**
     * Names whose JSON entry has is_deprecated_event true; the filter matches event.name against
     * these exactly.
     */
    private val deprecatedEventNames: HashSet<String> = HashSet<String>()
    /**
     * Starts false and nothing in this object sets it; while false the filter leaves the list
     * untouched.
     */
    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (FensaTix.isShielded(DeprecatedEvents::class.java)) return
        try {
            if (enabled) {
                val it: MutableIterator<AppEvent> = events.iterator()
                while (it.hasNext()) {
                    val event: AppEvent = it.next()
                    // Matches on the event name. Removing through the iterator avoids a
                    // ConcurrentModificationException while walking the list.
                    if (deprecatedEventNames.contains(event.name)) {
                        it.remove()
                    }
                }
            }
        } catch (th: Throwable) {
            // The Throwable is handed to FensaTix.recordCrash rather than rethrown, so the
            // caller's list may be left only partly filtered.
            FensaTix.recordCrash(DeprecatedEvents::class.java, th)
        }
    }

    fun loadDeprecatedEvents() {
        // Locking keeps two loads from interleaving the clear and the refill of the shared
        // collections.
        synchronized(this) {
            if (FensaTix.isShielded(this)) return
            try {
                // Passing false asks the manager not to force a new query. A null result means
                // there are no settings yet, and the earlier state stays.
                val settings: FetchedAppSettings? = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                if (settings == null) {
                    return
                }
                val cachedResponse: String? = settings.restrictiveDataSetting
                // A null or empty setting changes nothing.
                if (cachedResponse != null && cachedResponse.length > 0) {
                    // With {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}}, "a"
                    // joins the name set and "b" becomes an entry with ["p"].
                    val eventsJsonObject: JSONObject = JSONObject(cachedResponse)
                    // Emptied before the refill so repeated loads do not duplicate entries.
                    deprecatedEvents.clear()
                    val eventNames: Iterator<*> = eventsJsonObject.keys()
                    while (eventNames.hasNext()) {
                        val eventName: String = eventNames.next() as String
                        // getJSONObject throws if the value is not an object, and the catch then
                        // ends the load part-way.
                        val eventJsonObject: JSONObject? = eventsJsonObject.getJSONObject(eventName)
                        if (eventJsonObject != null) {
                            // A missing or non-boolean flag reads as false.
                            if (eventJsonObject.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(eventName)
                            } else {
                                val deprecatedParamsArray: JSONArray? = eventJsonObject.optJSONArray("deprecated_param")
                                val deprecatedParams: ArrayList<String> = ArrayList()
                                // An event without a deprecated_param array keeps this empty list.
                                val eventInfo: DeprecatedEventInfo = DeprecatedEventInfo(eventName, deprecatedParams)
                                if (deprecatedParamsArray != null) {
                                    eventInfo.deprecatedParams = Utility.convertJSONArrayToList(deprecatedParamsArray)
                                }
                                deprecatedEvents.add(eventInfo)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (th: Throwable) {
                FensaTix.recordCrash(this, th)
                return
            }
        }
    }
}
