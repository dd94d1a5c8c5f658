/*
 * Maps model areas, user groups, features, filters and statuses to icon images, either as
 * classpath resource URLs or as file path strings. Each icon name is built from state read off the
 * passed object (mode, result kind, status, validity, feature type). The URL methods resolve that
 * name through the class loader and may return null when the image is absent. The URI methods put
 * the same name under a "java" folder two levels above the engine directory, which they read from
 * the shared static CommLayer. setCommLayer must therefore be called before any URI method.
 */
package mainform;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Imager {

    private static Logger logger = LogManager.getLogger(Imager.class);

    /**
     * Shared by every URI method; it stays null until setCommLayer runs, and the URI methods
     * dereference it directly.
     */
    static CommLayerInterface CommLayer;

    /**
     * The name is built from up to four parts: "l" for mode 1, "pair" or "group", the status digit
     * when it is 1 to 3, and "i" when the area is invalid. For example, mode 1, simple, status 2
     * and invalid gives images/areas/lpair2i.png, while status 0 adds no digit, giving e.g.
     * pair.png.
     */
    public static URL getAreaIconURL(CommonResult area, int mode) {
        String name = "";
        if (mode == 1) // large
            name += "l";
        if (area.isSimpleResult()) // 1 value or min+max?
            name += "pair";
        else
            name += "group";
        // status
        if (area.getStatus() == 1)
            name += "1";
        else if (area.getStatus() == 2)
            name += "2";
        else if (area.getStatus() == 3)
            name += "3";
        // invalid?
        if (!area.isValid())
            name += "i";

        name = "images/areas/" + name + ".png";
        return Imager.class.getClassLoader().getResource(name);
    }

    /**
     * Uses the same naming rules as getAreaIconURL but returns a path string, e.g. <engine
     * dir>../../java/images/areas/group1.png. It throws CommLayerException when the engine
     * directory cannot be obtained.
     */
    public static String getAreaIconURI(CommonResult area, int mode) throws CommLayerException {
        String path = CommLayer.getEngineDirectory();
        String sep = System.getProperty("file.separator");
        // The parent steps use the platform separator, while the image part appended below always
        // uses "/".
        path += ".." + sep + ".." + sep + "java";

        String name = "";
        if (mode == 1) // large
            name += "l";
        if (area.isSimpleResult()) // 1 value or min+max?
            name += "pair";
        else
            name += "group";
        // status
        if (area.getStatus() == 1)
            name += "1";
        else if (area.getStatus() == 2)
            name += "2";
        else if (area.getStatus() == 3)
            name += "3";
        // invalid?
        if (!area.isValid())
            name += "i";

        return path + "/images/areas/" + name + ".png";
    }

    /**
     * Group icons have no validity or result-kind part: mode 0 with status 3 gives
     * images/areas/user_group3.png, and any status outside 1 to 3 gives user_group.png.
     */
    public static URL getGroupIconURL(CommonGroup group, int mode) {
        String name = "";
        if (mode == 1) // large
            name += "l";
        name += "user_group";
        // status
        if (group.getStatus() == 1)
            name += "1";
        else if (group.getStatus() == 2)
            name += "2";
        else if (group.getStatus() == 3)
            name += "3";

        name = "images/areas/" + name + ".png";
        return Imager.class.getClassLoader().getResource(name);
    }

    /**
     * Uses the same group naming rules as getGroupIconURL, resolved under the engine's java folder
     * instead of the classpath.
     */
    public static String getGroupIconURI(CommonGroup group, int mode) throws CommLayerException {
        String path = CommLayer.getEngineDirectory();
        String sep = System.getProperty("file.separator");
        path += ".." + sep + ".." + sep + "java";

        String name = "";
        if (mode == 1) // large
            name += "l";
        name += "user_group";
        // status
        if (group.getStatus() == 1)
            name += "1";
        else if (group.getStatus() == 2)
            name += "2";
        else if (group.getStatus() == 3)
            name += "3";

        return path + "/images/areas/" + name + ".png";
    }

    /**
     * Type and subtype are joined with "_" and lowercased, and then the first matching prefix
     * wins. For example, "Cut"/"Revolve" becomes "cut_revolve", which maps to revolve.png.
     * Prefixes such as "first feature_" contain a space, and any type not listed falls through to
     * unknown.png.
     */
    public static URL getFeatureIconURL(RelatedFeature feature) {
        String name = "";
        String type = feature.getType() + "_" + feature.getSubtype();
        type = type.toLowerCase();

        if (type.startsWith("protrusion_extrude"))
            name = "extrude";
        else if (type.startsWith("protrusion_revolve"))
            name = "revolve";
        else if (type.startsWith("cut_extrude"))
            name = "extrude";
        else if (type.startsWith("cut_revolve"))
            name = "revolve";
        else if (type.startsWith("hole_"))
            name = "hole";
        else if (type.startsWith("round_"))
            name = "round";
        else if (type.startsWith("chamfer_edge"))
            name = "chamfer";
        else if (type.startsWith("first feature_extrude"))
            name = "solid";
        else if (type.startsWith("first feature_revolve"))
            name = "solid";
        else if (type.startsWith("surface_extrude"))
            name = "extrude";
        else if (type.startsWith("surface_revolve"))
            name = "revolve";
        else if (type.startsWith("surface_copy"))
            name = "surface";
        else if (type.startsWith("offset"))
            name = "solid";
        else if (type.startsWith("transformed surface_"))
            name = "surface";
        else
            name = "unknown";

        name = "images/features/" + name + ".png";
        return Imager.class.getClassLoader().getResource(name);
    }

    /**
     * Uses the same prefix table as getFeatureIconURL, so a change to one table must be repeated
     * here to keep the URL and the path consistent.
     */
    public static String getFeatureIconURI(RelatedFeature feature) throws CommLayerException {
        String path = CommLayer.getEngineDirectory();
        String sep = System.getProperty("file.separator");
        path += ".." + sep + ".." + sep + "java";

        String name = "";
        String type = feature.getType() + "_" + feature.getSubtype();
        type = type.toLowerCase();

        if (type.startsWith("protrusion_extrude"))
            name = "extrude";
        else if (type.startsWith("protrusion_revolve"))
            name = "revolve";
        else if (type.startsWith("cut_extrude"))
            name = "extrude";
        else if (type.startsWith("cut_revolve"))
            name = "revolve";
        else if (type.startsWith("hole_"))
            name = "hole";
        else if (type.startsWith("round_"))
            name = "round";
        else if (type.startsWith("chamfer_edge"))
            name = "chamfer";
        else if (type.startsWith("first feature_extrude"))
            name = "solid";
        else if (type.startsWith("first feature_revolve"))
            name = "solid";
        else if (type.startsWith("surface_extrude"))
            name = "extrude";
        else if (type.startsWith("surface_revolve"))
            name = "revolve";
        else if (type.startsWith("surface_copy"))
            name = "surface";
        else if (type.startsWith("offset"))
            name = "solid";
        else if (type.startsWith("transformed surface_"))
            name = "surface";
        else
            name = "unknown";

        return path + "/images/features/" + name + ".png";
    }

    /**
     * Filters 1 to 6 map to the letters a to f, and grey adds "g", so (3, true) gives
     * images/filters/cg.png. Any other filter value keeps images/empty.png with no suffix added.
     */
    public static URL getFilterIconURL(int filter, boolean grey) {
        logger.info("getFilterIconURL(" + filter + "," + grey + ")");

        String name = "images/empty.png";
        boolean defIcon = false;
        switch (filter) {
            case 1:
                name = "images/filters/a";
                break;
            case 2:
                name = "images/filters/b";
                break;
            case 3:
                name = "images/filters/c";
                break;
            case 4:
                name = "images/filters/d";
                break;
            case 5:
                name = "images/filters/e";
                break;
            case 6:
                name = "images/filters/f";
                break;
            default:
                defIcon = true;
                break;
        }

        if (!defIcon) {
            if (grey)
                name += "g";
            name += ".png";
        }
        logger.info("getFilterIconURL name=" + name);
        URL result = Imager.class.getClassLoader().getResource(name);
        // Two fallback lookups follow, from the classpath root and then as a file under the install
        // folder, each logging the name that failed. The result can still be null.
        if (result == null) {
            logger.error("NULL URL FOR RESOURCE " + name);
            // With a leading "/", Class.getResource resolves the name from the classpath root
            // instead of relative to this class's package.
            name = "/" + name;
            result = Imager.class.getResource(name);
        }
        if (result == null) {
            logger.error("NULL URL FOR RESOURCE " + name);
            // The name already starts with "/", so it is appended directly to the fixed install
            // folder.
            name = "E:/usr/iTools/3DCaliper_49_Creo8/java" + name;
            File file = new File(name);
            try {
                // Only an existing file is turned into a file: URL; otherwise the result stays
                // null.
                result = file.exists() ? file.toURI().toURL() : null;
            } catch (MalformedURLException e) {
                logger.error("NULL URL FOR RESOURCE " + name, e);
            }
        }
        return result;
    }

    /**
     * Statuses 0 to 3 pick the matching menu group icon, and any other value falls back to
     * images/empty.png.
     */
    public static URL getStatusIconURL(int status) {
        String name = "images/empty.png";
        switch (status) {
            case 0:
                name = "images/menu/user_group.png";
                break;
            case 1:
                name = "images/menu/user_group1.png";
                break;
            case 2:
                name = "images/menu/user_group2.png";
                break;
            case 3:
                name = "images/menu/user_group3.png";
                break;
            default:
                break;
        }
        return Imager.class.getClassLoader().getResource(name);
    }

    public static void setCommLayer(CommLayerInterface comm_layer) {
        CommLayer = comm_layer;
    }
}
