/*
 * Registers the telemetry encoders with an encoder registry. Each shared encoder instance is bound
 * to both an abstract type and its concrete class, so a lookup by either class finds the same
 * encoder. configure must run before the registry is used for encoding, and the registry passed in
 * must be an EncoderRegistryBuilder or the cast fails.
 */
package app.telemetry.encoders;

import app.encoderconfig.EncoderRegistry;
import app.jsonencoding.EncoderRegistryBuilder;

public final class EncoderConfig {
    public static final EncoderConfig INSTANCE = new EncoderConfig();

    public final void configure(EncoderRegistry builder) {
        EncoderRegistryBuilder registryBuilder = (EncoderRegistryBuilder) builder;

        LogRequestEncoder logRequestEncoder = LogRequestEncoder.INSTANCE;
        registryBuilder.registerEncoder(LogRequest.class, logRequestEncoder);
        // LogRequestEncoder reads its value through a ShopBinding cast, so registering ShopBinding
        // as well sends the concrete class to the same encoder.
        registryBuilder.registerEncoder(ShopBinding.class, logRequestEncoder);

        ClientMetricsEncoder clientMetricsEncoder = ClientMetricsEncoder.INSTANCE;
        registryBuilder.registerEncoder(ClientMetrics.class, clientMetricsEncoder);
        registryBuilder.registerEncoder(ClientMetricsImpl.class, clientMetricsEncoder);

        ClientInfoEncoder clientInfoEncoder = ClientInfoEncoder.INSTANCE;
        registryBuilder.registerEncoder(LanguageMarkers.class, clientInfoEncoder);
        registryBuilder.registerEncoder(ClientInfo.class, clientInfoEncoder);

        LogEventEncoder logEventEncoder = LogEventEncoder.INSTANCE;
        registryBuilder.registerEncoder(LogEvent.class, logEventEncoder);
        registryBuilder.registerEncoder(LogEventImpl.class, logEventEncoder);

        DimensionEncoder dimensionEncoder = DimensionEncoder.INSTANCE;
        registryBuilder.registerEncoder(Dimension.class, dimensionEncoder);
        registryBuilder.registerEncoder(DimensionImpl.class, dimensionEncoder);

        NetworkInfoEncoder networkInfoEncoder = NetworkInfoEncoder.INSTANCE;
        registryBuilder.registerEncoder(NetworkInfo.class, networkInfoEncoder);
        registryBuilder.registerEncoder(NetworkInfoData.class, networkInfoEncoder);
    }
}
