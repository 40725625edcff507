package app.ads2;

/**
 * A placement of a Unity SCAR ad: the Unity placement id and the ad unit it loads.
 */
public class AdPlacementInfo {
    /**
     * Both ids are final; one instance pairs one Unity placement with one ad unit.
     */
    public final String placementId;
    public final String adUnitId;

    public AdPlacementInfo(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }
}
