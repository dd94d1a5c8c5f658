/*
 * Tests IToolsLicensing checkout against the servers named in the TECHSOFT system property.
 * License.checkout always throws, so each server refuses, and the tests check the error lines and
 * the state left behind.
 */
package mainform;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IToolsLicensingTest {

    /**
     * Clears the server list so the test without servers never inherits it, whichever test runs
     * first.
     */
    @AfterEach
    void clearServers() {
        System.clearProperty("TECHSOFT");
    }

    @Test
    void checkoutTriesEachServerInOrderAndCheckinAfterRefusal() {
        System.setProperty("TECHSOFT", "27000@localhost;27001@localhost");
        IToolsLicensing lic = new IToolsLicensing();
        StringValue errors = new StringValue();

        assertEquals("", lic.checkout("ABC", "mod", "1.0", "", errors));

        // One error line per refused server, in list order, each naming the joined feature ABCmod.
        String[] lines = errors.getValue().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("Error for feature 'ABCmod'") && lines[0].contains("27000@localhost"));
        assertTrue(lines[1].startsWith("Error for feature 'ABCmod'") && lines[1].contains("27001@localhost"));
        assertEquals("1.0", lic.getVersion());
        assertEquals("", lic.getFeature());
        assertNull(lic.getModuleName());
        assertDoesNotThrow(lic::checkin);
    }

    @Test
    void checkoutWithoutServersTriesNothing() {
        StringValue errors = new StringValue();
        assertEquals("", new IToolsLicensing().checkout("ABC", "mod", "1.0", "", errors));
        assertNull(errors.getValue());
    }
}
