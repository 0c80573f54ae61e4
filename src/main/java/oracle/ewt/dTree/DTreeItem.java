package oracle.ewt.dTree;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * An item of a DTree. Positions are in the tree's canvas coordinates; an item's children are
 * reached by index, and an expanded item lays them out below itself.
 */
public interface DTreeItem
{
  public DTree getTree();
  public DTreeItem getParent();
  public int getIndex();

  /**
   * Records that the item was added to a parent at an index.
   */
  public void itemAdded(DTreeItem parent, int index);
  public void itemRemoved();

  public int getItemCount();
  public DTreeItem getItem(int index);

  /**
   * Returns the item of this subtree at a point relative to this item's top, or null.
   */
  public DTreeItem getItemAt(int x, int y);
  public DTreeItem getNextExpandedChild(DTreeItem child);

  public int getX();
  public int getY();
  public Dimension getSize();
  public int getSubTreeHeight();

  /**
   * Positions this item and its expanded subtree, the item's top at y.
   */
  public void layout(int x, int y);

  public boolean isExpandable();
  public boolean isExpanded();
  public void setExpanded(boolean expanded);

  public void paint(Graphics g, boolean selected, boolean focused, int width, int height);
  public void processKeyEvent(KeyEvent event);
  public void processMouseEvent(MouseEvent event);
  public void activate();

  /**
   * Returns the editor component for an in-place edit, or null if the item cannot be edited.
   */
  public Component startEdit();
  public Rectangle getEditBounds();
  public boolean commitEdit(Component editor);

  public DTreeDragSource getDragSource();
  public DTreeDropTarget getDropTarget();
}
