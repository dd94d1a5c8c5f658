// Stand-in for the FlexLM licensing library, which no registry serves: its licence server always refuses.
package at.techsoft.flexlm;

import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.VendorInfo;

/**
 * The vendor's information for the licence library; it holds no vendor key.
 */
public class TechsoftInfo extends VendorInfo {

    public TechsoftInfo() throws FlexlmException {
    }
}
