package mainform;

/**
 * Connection to the CAD engine, handed in by the caller through Imager.setCommLayer.
 */
public interface CommLayerInterface {

    String getEngineDirectory() throws CommLayerException;
}
