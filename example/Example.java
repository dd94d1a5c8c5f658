// A caller's part: uses the main form's helpers as the rest of the desktop program does.

import ProEConnection.SerializableInputStream;
import ProEConnection.SerializableOutputStream;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFrame;

import mainform.CommonGroup;
import mainform.CommonResult;
import mainform.IToolsLicensing;
import mainform.Imager;
import mainform.JavaWin;
import mainform.ModelInfo;
import mainform.RelatedFeature;
import mainform.StringValue;

/**
 * Arguments: the engine stream to read, the file to write the selection to, the engine directory.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // 1. licence, from the servers in the system property TECHSOFT
        IToolsLicensing licensing = new IToolsLicensing();
        StringValue errors = new StringValue();
        String feature = licensing.checkout("FORM", "base", "1.0", "", errors);
        System.out.println("licence feature checked out: '" + feature + "'");
        System.out.println("licence errors:\n" + errors.getValue());

        // 2. the model tree from the engine's stream
        ModelInfo model = new ModelInfo();
        try (InputStream in = new FileInputStream(args[0])) {
            model.read(new SerializableInputStream(in));
        }
        print(model, 0);

        // 3. select the whole tree and send it back
        model.setSelectedRecursively(true);
        try (OutputStream out = new FileOutputStream(args[1])) {
            model.write(new SerializableOutputStream(out));
        }
        System.out.println("selection written to " + args[1]);

        // 4. icons
        Imager.setCommLayer(() -> args[2]);
        CommonResult area = new CommonResult(false, 2, true);
        CommonGroup group = new CommonGroup(1);
        RelatedFeature hole = new RelatedFeature("Hole", "Straight");
        System.out.println("area: " + Imager.getAreaIconURL(area, 1) + " " + Imager.getAreaIconURI(area, 1));
        System.out.println("group: " + Imager.getGroupIconURL(group, 0) + " " + Imager.getGroupIconURI(group, 0));
        System.out.println("feature: " + Imager.getFeatureIconURL(hole) + " " + Imager.getFeatureIconURI(hole));
        System.out.println("filter: " + Imager.getFilterIconURL(2, true));
        System.out.println("status: " + Imager.getStatusIconURL(3));

        // 5. the main window on top
        JFrame frame = new JFrame("Main");
        frame.setSize(300, 200);
        frame.setVisible(true);
        if (JavaWin.isLoaded()) {
            JavaWin win = new JavaWin();
            win.setAlwaysOnTop(frame, true);
            System.out.println("on top: " + frame.isAlwaysOnTop());
            win.enumTopWindows();
        }
        frame.dispose();
        System.exit(0);
    }

    static void print(ModelInfo mi, int depth) {
        String icon = mi.getIcon().getDescription();
        System.out.println("  ".repeat(depth) + mi.getLabel() + " [" + icon.substring(icon.lastIndexOf('/') + 1)
                + "] solids " + mi.getCountSolid() + " (" + mi.getPercentSolid() + "%), quilts "
                + mi.getCountQuilt() + " (" + mi.getPercentQuilt() + "%), mesh size " + mi.getSuggestedMeshSize());
        for (int i = 0; i < mi.getSubModelsCount(); i++)
            print(mi.getSubModel(i), depth + 1);
    }
}
