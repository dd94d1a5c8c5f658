/*
 * Tests how Imager maps results, groups, features, filter codes and status codes to icon file
 * names under an images folder. The URL methods are checked by path suffix, and the URI methods as
 * whole strings built from the engine directory that the handed-in connection reports.
 */
package mainform;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ImagerTest {

    static final String ENGINE = "/opt/engine/bin/";
    /**
     * The URI is expected to be the engine directory with ../../java/images/ appended as is, not
     * normalised.
     */
    static final String JAVA = ENGINE + "../../java/images/";

    @BeforeAll
    static void handInCommLayer() {
        // The lambda implements CommLayerInterface and is handed in once, before all tests,
        // through the static setter.
        Imager.setCommLayer(() -> ENGINE);
    }

    /**
     * Null is checked first, so an absent icon fails with its name as the message rather than with
     * a NullPointerException.
     */
    static void assertIcon(String name, URL url) {
        assertNotNull(url, name);
        assertTrue(url.getPath().endsWith("/images/" + name), url.toString());
    }

    @Test
    void areaIcon() throws CommLayerException {
        CommonResult group = new CommonResult(false, 2, false);
        assertIcon("areas/lgroup2i.png", Imager.getAreaIconURL(group, 1));
        // A simple result gets the pair icon, whatever its status and second argument.
        assertIcon("areas/pair.png", Imager.getAreaIconURL(new CommonResult(true, 7, true), 0));
        assertEquals(JAVA + "areas/lgroup2i.png", Imager.getAreaIconURI(group, 1));
    }

    @Test
    void groupIcon() throws CommLayerException {
        assertIcon("areas/luser_group3.png", Imager.getGroupIconURL(new CommonGroup(3), 1));
        assertIcon("areas/user_group.png", Imager.getGroupIconURL(new CommonGroup(0), 0));
        assertEquals(JAVA + "areas/user_group1.png", Imager.getGroupIconURI(new CommonGroup(1), 0));
    }

    @Test
    void featureIcon() throws CommLayerException {
        assertIcon("features/extrude.png", Imager.getFeatureIconURL(new RelatedFeature("Cut", "Extrude")));
        assertIcon("features/hole.png", Imager.getFeatureIconURL(new RelatedFeature("Hole", "Straight")));
        // Cut with Extrude is named after its subtype and Hole after its type, while Datum with
        // Plane falls back to unknown.png.
        assertIcon("features/unknown.png", Imager.getFeatureIconURL(new RelatedFeature("Datum", "Plane")));
        assertEquals(JAVA + "features/hole.png", Imager.getFeatureIconURI(new RelatedFeature("Hole", "Straight")));
    }

    @Test
    void filterIcon() {
        assertIcon("filters/bg.png", Imager.getFilterIconURL(2, true));
        assertIcon("filters/b.png", Imager.getFilterIconURL(2, false));
        assertIcon("empty.png", Imager.getFilterIconURL(9, true));
    }

    @Test
    void statusIcon() {
        assertIcon("menu/user_group.png", Imager.getStatusIconURL(0));
        assertIcon("menu/user_group3.png", Imager.getStatusIconURL(3));
        assertIcon("empty.png", Imager.getStatusIconURL(4));
    }
}
