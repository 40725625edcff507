/*
 * Encodes a log request as a single logRequest field that holds its logRequests content. The value
 * is declared as LogRequest but read through a ShopBinding cast, so other implementations fail
 * with ClassCastException.
 */
package app.telemetry.encoders;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class LogRequestEncoder implements ValueEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    public static final FieldKey logRequestKey = FieldKey.of("logRequest");

    @Override
    public void encode(Object t, Object context) throws IOException {
        LogRequest request = (LogRequest) t;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(logRequestKey, ((ShopBinding) request).logRequests);
    }
}
