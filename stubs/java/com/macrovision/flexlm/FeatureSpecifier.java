// Stand-in for the FlexLM licensing library, which no registry serves: its licence server always refuses.
package com.macrovision.flexlm;

public class FeatureSpecifier {

    private String name;
    private String version;

    public FeatureSpecifier(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    String getVersion() {
        return version;
    }
}
