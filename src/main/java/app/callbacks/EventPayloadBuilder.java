/*
 * Base for builders that turn events into JSON request bodies; subclasses supply the request text,
 * the endpoint and the key. toJson converts one event into a JSONObject. buildPayload wraps a
 * JSONArray of such objects in a copy of baseObject together with a fresh timestamp. baseObject
 * must be set before buildPayload is called, or the result is an empty string.
 */
package app.callbacks;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.y3_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayloadBuilder {

    public JSONObject baseObject;
    public int adUnit;
    public String type;

    /**
     * Starts from event.a() parsed as JSON when that string is non-empty, otherwise from an empty
     * object, then adds eventId and timestamp. It returns null when a() is not valid JSON, so
     * callers must handle a null element.
     */
    public static JSONObject toJson(y3_2 event) {
        JSONObject json;
        try {
            if (!TextUtils.isEmpty(event.a())) {
                json = new JSONObject(event.a());
            } else {
                json = new JSONObject();
            }
            json.put("eventId", event.c());
            json.put("timestamp", event.d());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract String buildRequest(ArrayList<y3_2> events, JSONObject json);

    public abstract String getEndpoint();

    public abstract String getKey();

    public final String buildPayload(JSONArray array) {
        JSONObject json;
        try {
            if (this.baseObject != null) {
                // Copying through toString keeps the shared baseObject unchanged, so repeated
                // calls never carry an earlier timestamp or array across.
                json = new JSONObject(this.baseObject.toString());
                json.put("timestamp", IronSourceUtils.getTimestamp());
                // For example, with adUnit 2 the result looks like {...base fields, "timestamp":t,
                // "InterstitialEvents":[...]}; any other adUnit value uses the key "events".
                if (this.adUnit == 2) {
                    json.put("InterstitialEvents", array);
                } else {
                    json.put("events", array);
                }
                return json.toString();
            }
        } catch (Exception ignored) {
        }
        // This is reached when baseObject is null or any step threw; the exception is swallowed
        // and the caller gets "".
        return "";
    }
}
