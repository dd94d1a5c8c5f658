// Stand-in for the FlexLM licensing library, which no registry serves: its licence server always refuses.
package com.macrovision.flexlm;

/**
 * A licence for one feature from one server. The stand-in server refuses every checkout and opens
 * no connection; no setting, key or date changes that.
 */
public class License {

    private FeatureSpecifier feature;
    private String server;
    private LicenseSource source = new LicenseSource();

    public License(FeatureSpecifier feature, String server, VendorInfo info, Object options) {
        this.feature = feature;
        this.server = server;
    }

    public boolean checkout(int count) throws FlexlmException {
        throw new FlexlmException("feature '" + feature.getName() + "' version " + feature.getVersion()
                + " refused by license server '" + server + "'");
    }

    /**
     * Nothing is held, so there is nothing to give back.
     */
    public void checkin() throws FlexlmException {
    }

    public FeatureSpecifier getFeature() {
        return feature;
    }

    public String getCheckoutDataString() {
        return "";
    }

    public LicenseSource getLicenseSource() {
        return source;
    }
}
