/*
 * Writes a network info value as two fields, networkType and mobileSubtype, read from the
 * NetworkInfoData behind the NetworkInfo it receives. One shared instance serves all calls because
 * the encoder keeps no state, and other NetworkInfo implementations fail the cast.
 */
package app.telemetry.encoders;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldKey networkTypeKey = FieldKey.of("networkType");
    public static final FieldKey mobileSubtypeKey = FieldKey.of("mobileSubtype");

    @Override
    public final void encode(Object t, Object context) throws IOException {
        NetworkInfo info = (NetworkInfo) t;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(networkTypeKey, ((NetworkInfoData) info).networkType);
        encoderContext.add(mobileSubtypeKey, ((NetworkInfoData) info).mobileSubtype);
    }
}
