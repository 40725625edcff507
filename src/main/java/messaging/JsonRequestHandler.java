package messaging;

import org.json.JSONObject;

/**
 * Handles a request named by a key with its JSON payload.
 */
public interface JsonRequestHandler {
    /**
     * key selects the request; payload carries its arguments as JSON.
     */
    Object handle(String key, JSONObject payload);
}
