/*
 * Static ad settings read through public constants. One map pairs each screen key with the two
 * view ids of its native ad layout. Two MediationConfig values are each built from six per-format
 * maps; every map has an "id" entry, and some add numeric or boolean tuning entries. Kotlin's
 * mapOf gives read-only maps, so changing the settings means editing these literals.
 */
package download;

import com.all.social.video.downloader.R;
import app.ads.AdPlacement;
import mediation.MediationConfig;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AdConfig {
    // Native ad view ids per screen; the quit screen uses none.
    public static final Map<String, AdPlacement> adUnitsByScreen = MapsKt.mapOf(
            new Pair<>("home", new AdPlacement(R.id.ad_media, R.id.ad_options_view)),
            new Pair<>("download_history", new AdPlacement(R.id.ad_media, R.id.ad_options_view)),
            new Pair<>("select_language", new AdPlacement(R.id.ad_media, R.id.ad_options_view)),
            new Pair<>("quit_app", new AdPlacement(0, 0))
    );

    /**
     * MediationConfig takes the six maps by position, so their order decides which map it uses for
     * each format. Values mix String, Integer and Boolean, so each map holds plain Object values.
     */
    public static final MediationConfig primaryAdConfig = new MediationConfig(
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_PRIMARY_AD_UNIT_ID_1"),
                    new Pair<>("size", "adaptive")
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_PRIMARY_AD_UNIT_ID_2")
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_PRIMARY_AD_UNIT_ID_3"),
                    new Pair<>("min_app_open", Integer.valueOf(0)),
                    new Pair<>("diff_app_enter", Integer.valueOf(2)),
                    new Pair<>("diff_show_time", Integer.valueOf(30000)),
                    new Pair<>("interval_show_with_interstitial", Integer.valueOf(10000))
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_PRIMARY_AD_UNIT_ID_4"),
                    new Pair<>("enable", Boolean.TRUE),
                    new Pair<>("interval_show", Integer.valueOf(15000)),
                    new Pair<>("interval_show_with_app_open", Integer.valueOf(10000)),
                    new Pair<>("min_app_open", Integer.valueOf(0)),
                    new Pair<>("min_download_count", Integer.valueOf(0))
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_PRIMARY_AD_UNIT_ID_5")
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_PRIMARY_AD_UNIT_ID_6")
            )
    );

    /**
     * Every non-id key and value here matches primaryAdConfig, so a tuning change made in one set
     * must be repeated in the other to keep them equal.
     */
    public static final MediationConfig secondaryAdConfig = new MediationConfig(
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_SECONDARY_AD_UNIT_ID_1"),
                    new Pair<>("size", "adaptive")
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_SECONDARY_AD_UNIT_ID_2")
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_SECONDARY_AD_UNIT_ID_3"),
                    new Pair<>("min_app_open", Integer.valueOf(0)),
                    new Pair<>("diff_app_enter", Integer.valueOf(2)),
                    new Pair<>("diff_show_time", Integer.valueOf(30000)),
                    new Pair<>("interval_show_with_interstitial", Integer.valueOf(10000))
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_SECONDARY_AD_UNIT_ID_4"),
                    new Pair<>("enable", Boolean.TRUE),
                    new Pair<>("interval_show", Integer.valueOf(15000)),
                    new Pair<>("interval_show_with_app_open", Integer.valueOf(10000)),
                    new Pair<>("min_app_open", Integer.valueOf(0)),
                    new Pair<>("min_download_count", Integer.valueOf(0))
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_SECONDARY_AD_UNIT_ID_5")
            ),
            MapsKt.mapOf(
                    new Pair<>("id", "YOUR_SECONDARY_AD_UNIT_ID_5")
            )
    );
}
