/*
 * Binds to native window functions in the JavaWinDLL library so that a Swing frame or dialog can
 * be kept above other windows. The native call finds the window by its title. setAlwaysOnTop
 * therefore makes the title unique for the duration of the call and then restores it. If the
 * native method is missing, the old title is restored before the error is rethrown. The static
 * initializer records whether the library loaded, and isLoaded reports it.
 */
package mainform;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * class encapsulating DLL-functions for native java
 */
public class JavaWin {

    private static Logger logger = LogManager.getLogger(JavaWin.class);

    public native void enumTopWindows();

    public native void setAlwaysOnTopByTitle(String title, boolean onTop);

    public void setAlwaysOnTop(JFrame frame, boolean on_top) {
        String old_title = frame.getTitle();
        // Appending the hash code, e.g. "Main" becomes "Main12345", keeps another window with the
        // same title from being matched by the native lookup.
        frame.setTitle(old_title + frame.hashCode());
        try {
            logger.info("frame setAlwaysOnTop " + frame.getTitle() + " on=" + on_top);
            setAlwaysOnTopByTitle(frame.getTitle(), on_top);
        } catch (UnsatisfiedLinkError e) {
            logger.error("setAlwaysOnTop error: " + e.getMessage());
            frame.setTitle(old_title);
            throw e;
        }
        frame.setTitle(old_title);
    }

    public void setAlwaysOnTop(JDialog dialog, boolean on_top) {
        String old_title = dialog.getTitle();
        dialog.setTitle(old_title + dialog.hashCode());
        try {
            logger.info("frame setAlwaysOnTop " + dialog.getTitle() + " on=" + on_top);
            setAlwaysOnTopByTitle(dialog.getTitle(), on_top);
        } catch (UnsatisfiedLinkError e) {
            logger.error("setAlwaysOnTop error: " + e.getMessage());
            dialog.setTitle(old_title);
            throw e;
        }
        dialog.setTitle(old_title);
    }

    private static boolean Loaded;

    /**
     * static initializer intended to load the DLL in the jvm
     */
    static {
        try {
            System.loadLibrary("JavaWinDLL");
            Loaded = true;
        } catch (java.lang.SecurityException s) {
            logger.error(s);
            Loaded = false;
        } catch (java.lang.UnsatisfiedLinkError u) {
            logger.error(u);
            Loaded = false;
        }
    } // static

    
    public static boolean isLoaded() {
        return Loaded;
    }
}
