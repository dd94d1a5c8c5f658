package mainform;

import ProEConnection.SerializableInputStream;
import ProEConnection.SerializableObject;
import ProEConnection.SerializableOutputStream;

import java.util.Vector;

import javax.swing.ImageIcon;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import treetable.IconTreeNode;

/**
 * Describes a part or an assembly model as a tree of ModelInfo nodes. read fills the tree from a
 * stream, summing the solid and quilt counts of the children into each assembly. write sends back
 * the type, name, path, selection, geometry and a mesh size derived from the model extents. The
 * recursive setters, findSubModel and getScaledModels walk the same SubModels tree. The class also
 * supplies the label, icon and bold flag for a tree view.
 */
public class ModelInfo implements SerializableObject, IconTreeNode {

    private static Logger logger = LogManager.getLogger(ModelInfo.class);

    public static final int MT_NONE = 0;
    public static final int MT_PART = 1;
    public static final int MT_ASSEMBLY = 2;

    private int ModelType;
    private String ModelName;
    private String AsmPath;
    private int CountSolid;
    private int CountQuilt;
    private int PercentSolid;
    private int PercentQuilt;
    /**
     * Read from the stream and used only to detect scaled submodels in getScaledModels; a value
     * within 0.001 of 1 counts as unscaled.
     */
    private double ScaleFactor;
    private boolean ModelCompare;
    private boolean IntervalInside;
    /**
     * Raw Vector whose elements are cast to ModelInfo wherever they are read, so only ModelInfo
     * instances may be added.
     */
    private Vector SubModels;
    /**
     * Three extents indexed 0 to 2, one per coordinate; MinSurfSize uses the same indexing. Both
     * feed getSuggestedMeshSize.
     */
    private double ModelSize[];
    private double MinSurfSize[];
    private boolean Selected;
    private int Geometry;
    private boolean MasterModel;

    /**
     * Creates a new instance of ModelInfo
     */
    public ModelInfo() {
        ModelType = MT_NONE;
        ModelName = "";
        AsmPath = "";
        CountSolid = 0;
        CountQuilt = 0;
        PercentSolid = 0;
        PercentQuilt = 0;
        ScaleFactor = 1.0;
        ModelCompare = false;
        IntervalInside = true;
        SubModels = new Vector();
        ModelSize = new double[3];
        ModelSize[0] = 0;
        ModelSize[1] = 0;
        ModelSize[2] = 0;
        MinSurfSize = new double[3];
        MinSurfSize[0] = 0;
        MinSurfSize[1] = 0;
        MinSurfSize[2] = 0;
        Selected = false;
        Geometry = 0;
        MasterModel = false;
    }

    @Override
    public Object clone() {
        return cloneTo(new ModelInfo());
    }

    /**
     * Copies scalar fields and sizes into result, and deep-clones each child through clone before
     * appending it. Children already present in result are kept, so a freshly constructed target
     * gives an exact child list.
     */
    public ModelInfo cloneTo(ModelInfo result) {
        result.ModelType = ModelType;
        result.ModelName = ModelName;
        result.AsmPath = AsmPath;
        result.CountSolid = CountSolid;
        result.CountQuilt = CountQuilt;
        result.PercentSolid = PercentSolid;
        result.PercentQuilt = PercentQuilt;
        result.ModelCompare = ModelCompare;
        result.Selected = Selected;
        result.Geometry = Geometry;
        for (int i = 0; i < getSubModelsCount(); i++)
            result.addSubModel((ModelInfo) (getSubModel(i).clone()));
        for (int i = 0; i < 3; i++)
            result.ModelSize[i] = ModelSize[i];
        for (int i = 0; i < 3; i++)
            result.MinSurfSize[i] = MinSurfSize[i];
        return result;
    }

    // model comparing function
    public boolean isSameModel(ModelInfo mi) {
        logger.debug("isSameModel?");
        logger.debug("names = '" + ModelName + "' '" + mi.ModelName + "'");
        if (!ModelName.equals(mi.ModelName))
            return false;
        logger.debug("types = '" + ModelType + "' '" + mi.ModelType + "'");
        if (ModelType != mi.ModelType)
            return false;
        logger.debug("paths = '" + AsmPath + "' '" + mi.AsmPath + "'");
        if (!AsmPath.equals(mi.AsmPath))
            return false;
        return true;
    }

    /**
     * Depth-first search that checks this node first and then its children from last to first,
     * returning the first match or null.
     */
    public ModelInfo findSubModel(ModelInfo wanted) {
        if (isSameModel(wanted))
            return this;

        ModelInfo subModels[] = getSubModels();
        if (subModels != null)
            for (int i = subModels.length - 1; i >= 0; i--) {
                ModelInfo result = subModels[i].findSubModel(wanted);
                if (result != null)
                    return result;
            }

        return null;
    }

    // file IO
    @Override
    public void read(SerializableInputStream inputStream) {
        // Model type
        String mdl_type = inputStream.readString();

        // An unrecognized type string leaves ModelType unchanged, so a fresh instance stays
        // MT_NONE and reads only the six size values.
        if (mdl_type.equalsIgnoreCase("none"))
            ModelType = MT_NONE;
        else if (mdl_type.equalsIgnoreCase("prt"))
            ModelType = MT_PART;
        else if (mdl_type.equalsIgnoreCase("asm"))
            ModelType = MT_ASSEMBLY;

        if (ModelType != MT_NONE) {
            ModelName = inputStream.readString();
            CountSolid = inputStream.readInt();
            CountQuilt = inputStream.readInt();
            ScaleFactor = inputStream.readDouble();

            AsmPath = inputStream.readString();

            if (ModelType == MT_ASSEMBLY) {
                ModelCompare = (inputStream.readInt() != 0);
                // Each child consumes its own complete record, including its sizes, before the
                // next one is read, and its counts are added into this assembly's totals.
                int prt_cnt = inputStream.readInt();
                SubModels.clear();
                for (int i = 0; i < prt_cnt; i++) {
                    ModelInfo mi = new ModelInfo();
                    mi.read(inputStream);
                    SubModels.add(mi);

                    CountSolid += mi.CountSolid;
                    CountQuilt += mi.CountQuilt;
                }
            }

            // percents
            PercentSolid = (int) (100.0 * ((double) CountSolid / (CountSolid + CountQuilt)));
            PercentQuilt = 100 - PercentSolid;
        }

        // read model size
        for (int i = 0; i < 3; i++)
            ModelSize[i] = inputStream.readDouble();

        // read min surf size
        for (int i = 0; i < 3; i++)
            MinSurfSize[i] = inputStream.readDouble();
    }

    /**
     * Writes a layout different from the one read consumes. No type string is written for MT_NONE.
     * Children are written only for assemblies, each prefixed by the count.
     */
    @Override
    public void write(SerializableOutputStream outputStream) {
        // model type
        switch (ModelType) {
            case MT_NONE:
                break;
            case MT_PART:
                outputStream.writeString("prt");
                break;
            case MT_ASSEMBLY:
                outputStream.writeString("asm");
                break;
        }

        // model name
        outputStream.writeString(ModelName);

        // model path
        outputStream.writeString(AsmPath);
        outputStream.writeBool(Selected);
        outputStream.writeInt(Geometry);
        // meshsize
        outputStream.writeDouble(getSuggestedMeshSize());

        if (ModelType == MT_ASSEMBLY) {
            outputStream.writeInt(getSubModelsCount());
            for (int i = 0; i < getSubModelsCount(); i++)
                outputStream.writeObject(getSubModel(i));
        }
    }

    // property access
    public int getModelType() {
        return ModelType;
    }

    public String getModelName() {
        return ModelName;
    }

    public int getPercentSolid() {
        return PercentSolid;
    }

    public int getPercentQuilt() {
        return PercentQuilt;
    }

    public int getSubModelsCount() {
        return SubModels.size();
    }

    /**
     * Counts every descendant, e.g. an assembly with two children, one of which has three
     * children, gives 5.
     */
    public int getSubModelsCountRecursively() {
        int result = SubModels.size();
        for (int i = result - 1; i >= 0; i--)
            result += ((ModelInfo) (SubModels.elementAt(i))).getSubModelsCountRecursively();
        return result;
    }

    public ModelInfo getSubModel(int index) {
        return (ModelInfo) SubModels.get(index);
    }

    /**
     * Returns null, not an empty array, when there are no children, so callers such as
     * findSubModel must check for null.
     */
    public ModelInfo[] getSubModels() {
        int cnt = SubModels.size();
        if (cnt == 0)
            return null;
        ModelInfo ret[] = new ModelInfo[cnt];

        for (int i = 0; i < cnt; i++)
            ret[i] = (ModelInfo) (SubModels.elementAt(i));

        return ret;
    }

    public void addSubModel(ModelInfo mi) {
        SubModels.add(mi);
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean Selected) {
        this.Selected = Selected;
    }

    public int getGeometry() {
        return Geometry;
    }

    public void setGeometry(int Geometry) {
        this.Geometry = Geometry;
    }

    public boolean isModelCompare() {
        return ModelCompare;
    }

    public boolean isIntervalInside() {
        return IntervalInside;
    }

    /**
     * Pushes the flag down through the whole subtree, as the two recursive setters below also do.
     */
    public void setIntervalInside(boolean value) {
        IntervalInside = value;

        if (SubModels != null)
            for (int i = 0; i < getSubModelsCount(); i++)
                getSubModel(i).setIntervalInside(value);
    }

    public void setGeometryRecursively(int geometry) {
        Geometry = geometry;
        if (SubModels != null)
            for (int i = 0; i < getSubModelsCount(); i++)
                getSubModel(i).setGeometryRecursively(geometry);
    }

    public void setSelectedRecursively(boolean selected) {
        Selected = selected;
        if (SubModels != null)
            for (int i = 0; i < getSubModelsCount(); i++)
                getSubModel(i).setSelectedRecursively(selected);
    }

    public String getAsmPath() {
        return AsmPath;
    }

    public int getCountSolid() {
        return CountSolid;
    }

    public void setCountSolid(int CountSolid) {
        this.CountSolid = CountSolid;
    }

    public int getCountQuilt() {
        return CountQuilt;
    }

    public void setCountQuilt(int CountQuilt) {
        this.CountQuilt = CountQuilt;
    }

    public void setModelType(int ModelType) {
        this.ModelType = ModelType;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public void setAsmPath(String AsmPath) {
        this.AsmPath = AsmPath;
    }

    public double getModelSize(int coord) {
        return ModelSize[coord];
    }

    /**
     * Largest extent across the three coordinates.
     */
    public double getMaxModelSize() {
        return Math.max(ModelSize[0], Math.max(ModelSize[1], ModelSize[2]));
    }

    public void setModelSize(int coord, double value) {
        ModelSize[coord] = value;
    }

    public double getMinSurfSize(int coord) {
        return MinSurfSize[coord];
    }

    public double getMaxMinSurfSize() {
        return Math.max(MinSurfSize[0], Math.max(MinSurfSize[1], MinSurfSize[2]));
    }

    public void setMinSurfSize(int coord, double value) {
        MinSurfSize[coord] = value;
    }

    /**
     * Divides the largest extent by 35 (70 when the interval is outside) and the largest minimum
     * surface size by 5 (10), takes the larger value and rounds it to two significant digits. For
     * example, 123.4 gives order 1 and grid 10, then 12.34 + 0.5 truncates to 12, giving 120. A
     * value of 0 makes the grid 0 and the result 0, which falls through to the default of 1.
     */
    public double getSuggestedMeshSize() {
        double value;

        // suggest dependent on model size and min surface size
        // interval inside or outside of global interval
        if (IntervalInside)
            value = Math.max(getMaxModelSize() / 35, getMaxMinSurfSize() / 5);
        else
            value = Math.max(getMaxModelSize() / 70, getMaxMinSurfSize() / 10);
        // round to 2 digits
        // get exponent
        double order = Math.floor(Math.log(value) / Math.log(10)) - 1;
        // get grid
        double power = Math.pow(10, order);
        // round
        long rounded = (long) (value / power + 0.5);
        double result = rounded * power;

        if (Utilities.isAZero(result))
            return 1;
        else
            return result;
    }

    /**
     * Collects distinct names of descendants whose scale factor differs from 1, in depth-first
     * order; the root model itself is never tested.
     */
    String[] getScaledModels() {
        Vector result = new Vector();
        getScaledModels(this, result);
        String[] res = new String[result.size()];
        for (int i = 0; i < result.size(); i++)
            res[i] = (String) result.get(i);
        return res;
    }

    void getScaledModels(ModelInfo mi, Vector result) {
        for (int i = 0; i < mi.getSubModelsCount(); i++) {
            ModelInfo smi = mi.getSubModel(i);
            logger.debug("testing scaled: " + smi.getModelName() + " sf=" + smi.ScaleFactor);
            // indexOf keeps a scaled model that occurs several times in the tree from being listed
            // twice.
            if ((result.indexOf(smi.getModelName()) < 0) && (Math.abs(smi.ScaleFactor - 1) > 0.001)) {
                logger.debug("adding scaled model " + smi.getModelName());
                result.add(smi.getModelName());
            }
            getScaledModels(smi, result);
        }
    }

    // debug
    @Override
    public String toString() {
        return getModelName();
    }

    // IconTreeNode
    @Override
    public String getLabel() {
        return getModelName();
    }

    /**
     * Assemblies get the assembly icon, and every other type, including MT_NONE, gets the part
     * icon.
     */
    @Override
    public ImageIcon getIcon() {
        switch (ModelType) {
            case MT_ASSEMBLY:
                return new ImageIcon(getClass().getResource("/images/buttons/asm.png"));
            case MT_PART:
            case MT_NONE:
            default:
                return new ImageIcon(getClass().getResource("/images/buttons/part.png"));
        }
    }

    @Override
    public ImageIcon getLargeIcon() {
        return getIcon();
    }

    /**
     * The master model is the only node drawn in bold in the tree.
     */
    @Override
    public boolean isBold() {
        return isMasterModel();
    }

    public boolean isMasterModel() {
        return MasterModel;
    }

    public void setMasterModel(boolean value) {
        MasterModel = value;
    }
}
