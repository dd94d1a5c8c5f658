/*
 * Tests JavaWin on real Swing windows, so a display is needed. setAlwaysOnTop must change only the
 * window passed and keep its title, and enumTopWindows must print the title of each shown window,
 * one per line.
 */
package mainform;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JavaWinTest {

    /**
     * Disposing every window after each test keeps one test's windows out of the list that the
     * other test prints.
     */
    @AfterEach
    void disposeWindows() {
        for (Window w : Window.getWindows())
            w.dispose();
    }

    @Test
    void framesAndDialogsStayOnTop() {
        assertTrue(JavaWin.isLoaded());
        JavaWin win = new JavaWin();
        JFrame frame = new JFrame("Main");
        frame.setVisible(true);
        // The cast picks JDialog's Frame constructor, since a bare null would match several; the
        // dialog has no owner.
        JDialog dialog = new JDialog((JFrame) null, "Options");
        dialog.setVisible(true);

        win.setAlwaysOnTop(frame, true);
        assertTrue(frame.isAlwaysOnTop());
        assertEquals("Main", frame.getTitle());
        assertFalse(dialog.isAlwaysOnTop());
        win.setAlwaysOnTop(dialog, true);
        assertTrue(dialog.isAlwaysOnTop());
        assertEquals("Options", dialog.getTitle());

        win.setAlwaysOnTop(frame, false);
        win.setAlwaysOnTop(dialog, false);
        assertFalse(frame.isAlwaysOnTop());
        assertFalse(dialog.isAlwaysOnTop());
    }

    @Test
    void enumTopWindowsPrintsTheShownTitles() {
        JFrame frame = new JFrame("Main");
        frame.setVisible(true);
        // Never made visible, so its title must not be printed.
        new JFrame("Hidden");
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            new JavaWin().enumTopWindows();
        } finally {
            System.setOut(stdout);
        }
        assertEquals("Main" + System.lineSeparator(), out.toString());
    }
}
