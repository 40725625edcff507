// Stand-in for Twitter Kit's BindingValuesAdapter (not served): reads a card's binding values, a JSON
// object, into b_2, each name with its value as Gson reads it.
package com.twitter.sdk.android.core.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BindingValuesAdapter implements JsonDeserializer<b_2> {
    @Override
    public b_2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Map<String, Object> values = new HashMap<>();
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                values.put(entry.getKey(), context.deserialize(entry.getValue(), Object.class));
            }
        }
        return new b_2(values);
    }
}
