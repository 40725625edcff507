/*
 * Plain mutable holder of four request fields. It does no validation and sets no defaults, so each
 * field starts null.
 */
package app.webbridge;

import org.json.JSONObject;

    public final class AdRequestData {

        public String name;
        public JSONObject data;
        public String token;
        public String placement;
    }
