/*
 * Checks a feature license out of a list of license servers, one server at a time, and keeps the
 * license that worked so it can later be checked in or queried. checkout gets the server list from
 * getLicenseServers and calls checkoutForServer on each server until one returns a non-empty
 * feature name. Each failure message is appended to the caller's StringValue. The Lic, Feature,
 * Version and ModuleName fields are shared state written during checkout and read by checkin and
 * the getters, so checkin and getLicenseSource need a License to have been built by an earlier
 * checkout attempt.
 */
package mainform;

import at.techsoft.flexlm.TechsoftInfo;

import com.macrovision.flexlm.FeatureSpecifier;
import com.macrovision.flexlm.FeatureUsage;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.License;
import com.macrovision.flexlm.LicenseSource;
import com.macrovision.flexlm.VendorInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IToolsLicensing {

    private static Logger logger = LogManager.getLogger(IToolsLicensing.class);

    static final int highestProE = 5;

    
    private License Lic; // Application license
    private VendorInfo info;
    private String Feature;
    private String ModuleName;
    private String Version;

    /**
     * Feature and Version start as "" so the getters return "" before any checkout; if the vendor
     * info cannot be built, the error is only logged and info stays null.
     */
    public IToolsLicensing() 
    {
        try {
            Feature = "";
            Version = "";
            info = new TechsoftInfo();
        } 
        catch (FlexlmException e)
        {
            logger.error(e);
        }
    }

    /**
     * Returns the checked-out feature name, or "" when the checkout is refused or the license
     * library throws. Version is stored before the attempt, so it changes even when the attempt
     * fails, and Lic is replaced by each License that is constructed.
     */
    private String checkoutForServer(String feature, String version, String server, StringValue errors) {
        Version = version;

        logger.debug("trying to check out feature '" + feature + "' v" + version + " from server '" + server + "'.");
        try {
            FeatureSpecifier fs = new FeatureSpecifier(feature, version);
            Lic = new License(fs, server, info, null);
            // Requests one seat; a refusal returns "" without logging, so only thrown errors reach
            // the errors value.
            if (!Lic.checkout(1))
                return "";

            logger.debug("License information for feature " + Lic.getFeature().getName());
            logger.debug("  checkout data '" + Lic.getCheckoutDataString() + "'");
            LicenseSource ls = Lic.getLicenseSource();
            FeatureUsage fu = ls.getFeatureUsage(fs);
            logger.debug("  count = " + fu.getCount());
            logger.debug("  in use = " + fu.getCountInUse());
            Feature = feature;
            return Feature;
        } catch (FlexlmException e) {
            String msg = "Error for feature '" + feature + "': " + e.getBasicMessage();
            logger.error(msg);
            // The first message is set as is, and later ones are joined with a newline, so two
            // failing servers give "msgA\nmsgB".
            if (errors.getValue() == null)
                errors.setValue(msg);
            else
                errors.setValue(errors.getValue() + "\n" + msg);
        }
        return "";
    }

    /**
     * Plain concatenation, e.g. ("abc", "M1", "") gives "abcM1".
     */
    public static String getFeatureName(String feature, String module, String proeVersion) {
        return feature + module + proeVersion;
    }

    public static String[] getLicenseServers() {
        if (System.getProperty("TECHSOFT")==null) {
            logger.error("Environment variable TECHSOFT_LICENCE_FILE is not set.");
            return null;
        }

        // A value of "a;b" yields the two servers {"a", "b"}, which are tried in that order.
        return System.getProperty("TECHSOFT").split(";");
    }

    public String checkout(final String feature, final String module, final String version, final String proeVersion, StringValue errors) {
        String[] servers = getLicenseServers();
        if (servers==null)
            return "";
        
        // The first server that succeeds wins, and ModuleName is recorded only on that success.
        for (int i = 0; i < servers.length; i++) {
            String result = checkoutForServer(getFeatureName(feature, module, ""), version, servers[i], errors);

            if (result.length() != 0) {
                ModuleName = module;
                return result;
            }
        }
        return "";
    }

    //-----------------------------------------------------------------------------
    //
    // Licensing function: check in the License
    //
    //-----------------------------------------------------------------------------
    public void checkin()
    {
        try {
            logger.debug("checkin: "+getFeature());
            Lic.checkin();
        } 
        catch (FlexlmException e) 
        {
            logger.error(e);
        }
    }

    //-----------------------------------------------------------------------------
    //
    // Return information from the License
    //
    //-----------------------------------------------------------------------------
    public LicenseSource getLicenseSource() {
        return Lic.getLicenseSource();
    }
    
    public String getFeature() {
        return Feature;
    }

    public String getVersion() {
        return Version;
    }

    public String getModuleName() {
        return ModuleName;
    }
}
