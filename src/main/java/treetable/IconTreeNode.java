package treetable;

import javax.swing.ImageIcon;

/**
 * A node of the tree table, shown with a label, an icon and optionally in bold.
 */
public interface IconTreeNode {

    String getLabel();

    ImageIcon getIcon();

    ImageIcon getLargeIcon();

    boolean isBold();
}
