// Stand-in for the FlexLM licensing library, which no registry serves: its licence server always refuses.
package com.macrovision.flexlm;

public class LicenseSource {

    public FeatureUsage getFeatureUsage(FeatureSpecifier feature) {
        return new FeatureUsage();
    }
}
