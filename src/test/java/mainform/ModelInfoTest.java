/*
 * Tests ModelInfo as a tree read from and written to the engine's text stream. Reading sums solid
 * and quilt counts over each subtree and derives percentages from them, and writing is compared
 * with an exact expected text. The other tests cover the suggested mesh size, lookup by name, type
 * and path, deep cloning, recursive setters, scaled model listing and display as a tree node.
 */
package mainform;

import static org.junit.jupiter.api.Assertions.*;

import ProEConnection.SerializableInputStream;
import ProEConnection.SerializableOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ModelInfoTest {

    // top (1 solid) holds p1 (2 solids, 1 quilt), p2 (3 quilts, scale 2), sub holding p2 again
    static final String ASSEMBLY = String.join("\n",
            "asm", "top", "1", "0", "3.0", "/top", "1", "3",
            "prt", "p1", "2", "1", "1.0", "/top/p1", "10", "20", "30", "1", "2", "3",
            "prt", "p2", "0", "3", "2.0", "/top/p2", "0", "0", "0", "0", "0", "0",
            "asm", "sub", "0", "0", "1.0", "/top/sub", "0", "1",
            "prt", "p2", "0", "3", "2.0", "/top/sub/p2", "0", "0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0", "0",
            "4319", "100", "50", "7", "8", "9");

    /**
     * Wraps the text as UTF-8 bytes, the encoding SerializableInputStream decodes.
     */
    static ModelInfo read(String text) {
        ModelInfo mi = new ModelInfo();
        mi.read(new SerializableInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
        return mi;
    }

    @Test
    void readSumsCountsOverTheSubtree() {
        ModelInfo top = read(ASSEMBLY);

        assertEquals(ModelInfo.MT_ASSEMBLY, top.getModelType());
        assertEquals("top", top.getModelName());
        assertEquals("/top", top.getAsmPath());
        assertTrue(top.isModelCompare());
        assertEquals(3, top.getSubModelsCount());
        // The 1 solid on top plus 2 in p1 give 3, and the 1 quilt in p1 plus 3 in each p2 give 7,
        // so the p2 listed twice counts twice.
        assertEquals(3, top.getCountSolid());
        assertEquals(7, top.getCountQuilt());
        // 3 of 10 items is 30 percent and 7 of 10 is 70.
        assertEquals(30, top.getPercentSolid());
        assertEquals(70, top.getPercentQuilt());
        assertArrayEquals(new double[] {4319, 100, 50, 7, 8, 9}, new double[] {top.getModelSize(0),
                top.getModelSize(1), top.getModelSize(2), top.getMinSurfSize(0), top.getMinSurfSize(1),
                top.getMinSurfSize(2)});

        ModelInfo p1 = top.getSubModel(0);
        assertEquals(ModelInfo.MT_PART, p1.getModelType());
        // 2 of 3 items gives 66, so the percentage is truncated, not rounded.
        assertEquals(66, p1.getPercentSolid());
        // The largest of p1's model sizes 10, 20 and 30, and of its minimum surface sizes 1, 2 and
        // 3.
        assertEquals(30, p1.getMaxModelSize());
        assertEquals(3, p1.getMaxMinSurfSize());
        ModelInfo sub = top.getSubModel(2);
        assertEquals(3, sub.getCountQuilt());
        // A model listed twice keeps the path of its own place in the tree.
        assertEquals("/top/sub/p2", sub.getSubModel(0).getAsmPath());
    }

    @Test
    void readNoneTakesOnlyTheSizesAndEndOfStreamFails() {
        // A none record carries no name or counts, only six size values; the largest of 1, 2, 3
        // and of 4, 5, 6 come out as 3 and 6.
        ModelInfo none = read("none\n1\n2\n3\n4\n5\n6\n");
        assertEquals(ModelInfo.MT_NONE, none.getModelType());
        assertEquals("", none.getModelName());
        assertEquals(3, none.getMaxModelSize());
        assertEquals(6, none.getMaxMinSurfSize());

        // The stream ends after three lines, so readString throws UncheckedIOException at the next
        // read.
        assertThrows(UncheckedIOException.class, () -> read("prt\np1\n1\n"));
    }

    @Test
    void writeGivesTheSelection() {
        ModelInfo top = new ModelInfo();
        top.setModelType(ModelInfo.MT_ASSEMBLY);
        top.setModelName("top");
        top.setAsmPath("/top");
        top.setSelected(true);
        top.setGeometry(2);
        top.setModelSize(0, 3500);
        ModelInfo part = new ModelInfo();
        part.setModelType(ModelInfo.MT_PART);
        part.setModelName("p1");
        part.setAsmPath("/top/p1");
        top.addSubModel(part);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        top.write(new SerializableOutputStream(out));

        // The part's record follows the assembly's own, and selected shows as 1 for true and 0 for
        // false.
        assertEquals("asm\ntop\n/top\n1\n2\n100.0\n1\nprt\np1\n/top/p1\n0\n0\n1.0\n",
                out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void suggestedMeshSizeRoundsToTwoDigits() {
        ModelInfo mi = new ModelInfo();
        assertEquals(1, mi.getSuggestedMeshSize());

        // Every expected value has at most two significant digits; for example, a model size of
        // 4319 leads to 120.
        mi.setModelSize(1, 4319);
        assertEquals(120, mi.getSuggestedMeshSize(), 1e-9);
        mi.setMinSurfSize(2, 1000);
        assertEquals(200, mi.getSuggestedMeshSize(), 1e-9);
        mi.setIntervalInside(false);
        assertEquals(100, mi.getSuggestedMeshSize(), 1e-9);
        mi.setMinSurfSize(2, 0);
        assertEquals(62, mi.getSuggestedMeshSize(), 1e-9);
    }

    @Test
    void findSubModelMatchesNameTypeAndPath() {
        ModelInfo top = read(ASSEMBLY);
        ModelInfo wanted = new ModelInfo();
        wanted.setModelType(ModelInfo.MT_PART);
        wanted.setModelName("p2");
        wanted.setAsmPath("/top/sub/p2");

        assertSame(top.getSubModel(2).getSubModel(0), top.findSubModel(wanted));
        assertSame(top, top.findSubModel(top));
        wanted.setModelType(ModelInfo.MT_ASSEMBLY);
        // Name and path still match but the type differs, so nothing is found.
        assertNull(top.findSubModel(wanted));
        // Both are p2 parts, but /top/p2 and /top/sub/p2 differ, so they are not the same model.
        assertFalse(top.getSubModel(1).isSameModel(top.getSubModel(2).getSubModel(0)));
    }

    @Test
    void cloneIsDeepAndKeepsDefaults() {
        ModelInfo top = read(ASSEMBLY);
        top.setIntervalInside(false);
        top.setMasterModel(true);
        top.setGeometry(4);

        ModelInfo copy = (ModelInfo) top.clone();

        assertNotSame(top.getSubModel(2).getSubModel(0), copy.getSubModel(2).getSubModel(0));
        assertTrue(copy.getSubModel(2).getSubModel(0).isSameModel(top.getSubModel(2).getSubModel(0)));
        assertEquals(3, copy.getCountSolid());
        assertEquals(4, copy.getGeometry());
        assertEquals(4319, copy.getModelSize(0));
        // intervalInside and masterModel go back to their defaults in the copy, and no scaled
        // models are listed, while counts, geometry and sizes carry over.
        assertTrue(copy.isIntervalInside());
        assertFalse(copy.isMasterModel());
        assertEquals(0, copy.getScaledModels().length);
    }

    @Test
    void recursiveSettersReachEveryModel() {
        ModelInfo top = read(ASSEMBLY);
        // Counts p1, p2, sub and the p2 inside sub, but not top itself.
        assertEquals(4, top.getSubModelsCountRecursively());

        top.setSelectedRecursively(true);
        top.setGeometryRecursively(3);
        // Set on top alone, yet the deepest model sees it too.
        top.setIntervalInside(false);

        ModelInfo deep = top.getSubModel(2).getSubModel(0);
        assertTrue(deep.isSelected());
        assertEquals(3, deep.getGeometry());
        assertFalse(deep.isIntervalInside());
    }

    @Test
    void scaledModelsAreDistinctAndSkipTheRoot() {
        // p2 appears twice but is listed once, and the root's own value is left out.
        assertArrayEquals(new String[] {"p2"}, read(ASSEMBLY).getScaledModels());
    }

    @Test
    void showsAsTreeNode() {
        ModelInfo top = read(ASSEMBLY);
        // Marked as master before the bold check, while the part below it is expected not to be
        // bold.
        top.setMasterModel(true);

        assertEquals("top", top.getLabel());
        assertTrue(top.getIcon().getDescription().endsWith("/images/buttons/asm.png"));
        assertTrue(top.isBold());
        ModelInfo part = top.getSubModel(0);
        assertTrue(part.getLargeIcon().getDescription().endsWith("/images/buttons/part.png"));
        // A new model with nothing read gets the part icon.
        assertTrue(new ModelInfo().getIcon().getDescription().endsWith("/images/buttons/part.png"));
        assertFalse(part.isBold());
    }
}
