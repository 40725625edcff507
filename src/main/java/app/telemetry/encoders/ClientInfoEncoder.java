/*
 * Writes a client info value into an encoding context as two named fields, clientType and
 * androidClientInfo, using one shared stateless instance. The value arrives typed as
 * LanguageMarkers but is read through a ClientInfo cast, so any other implementation fails with
 * ClassCastException.
 */
package app.telemetry.encoders;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class ClientInfoEncoder implements ValueEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldKey clientTypeKey = FieldKey.of("clientType");
    public static final FieldKey androidClientInfoKey = FieldKey.of("androidClientInfo");

    @Override
    public final void encode(Object t, Object context) throws IOException {
        LanguageMarkers info = (LanguageMarkers) t;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(clientTypeKey, ((ClientInfo) info).clientType);
        encoderContext.add(androidClientInfoKey, ((ClientInfo) info).androidClientInfo);
    }
}
