// Stand-in for the FlexLM licensing library, which no registry serves: its licence server always refuses.
package com.macrovision.flexlm;

/**
 * Nothing is ever granted, so both counts are 0.
 */
public class FeatureUsage {

    public int getCount() {
        return 0;
    }

    public int getCountInUse() {
        return 0;
    }
}
