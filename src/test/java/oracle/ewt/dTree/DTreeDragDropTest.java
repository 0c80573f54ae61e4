/*
 * Builds trees from a deferring root whose children come from an array data source through an item
 * factory, and drives them with mouse and key events dispatched straight to the tree at points
 * worked out from the items' canvas positions. The nested Item serves as both drag source and drop
 * target and writes what it hears into a shared log, so a whole drag is checked by the log's
 * contents and their order. Folder is a deferred parent whose children are log-less Items. Other
 * tests cover a drop target given its component late, the Down key, and a parent expanded before
 * it is added.
 */
package oracle.ewt.dTree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dnd.DropTarget;

import org.junit.Test;

/**
 * A tree whose items are made on demand from a data source; an item dragged with the
 * mouse onto another is dropped into it, and the dragged item hears how its drag ended; the keys
 * move through the items.
 */
public class DTreeDragDropTest
{
  @Test
  public void draggingAnItemOntoAnotherDropsItThere()
  {
    final List<String> log = new ArrayList<String>();
    // Every child of the root is an Item sharing the one log, so the drop on the target and the
    // end of the drag on the source land in a single list in the order they happen.
    DTreeItemFactory factory = new DTreeItemFactory()
    {
      public DTreeItem createItem(DTreeDeferringParent parent, Object data, int index)
      {
        return new Item((String)data, log);
      }
    };
    DTree tree = new DTree(new DTreeDeferringRoot(
      "root", null, new ArrayOneDDataSource(new Object[]{"a", "b", "c"}), factory));
    // The two supports are made only for what they attach to the tree; no reference to them is
    // kept.
    new DTreeDragSupport(tree);
    new DTreeDropSupport(tree);

    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(tree);
    // addNotify makes the frame displayable without showing it, so the tree can be sized and laid
    // out here without a visible window.
    frame.addNotify();
    tree.setBounds(0, 0, 200, 200);
    tree.validate();

    DTreeItem a = tree.getRoot().getItem(0);
    DTreeItem c = tree.getRoot().getItem(2);
    // the rows follow each other; only the items shown have been made
    assertEquals(a.getY() + 2 * a.getSize().height, c.getY());
    Point press = _middle(tree, a);
    Point drop = _middle(tree, c);

    // A press on a, a short drag off the press point, then a drag onto c's middle, where the
    // release drops.
    _mouse(tree, MouseEvent.MOUSE_PRESSED, press.x, press.y);
    _mouse(tree, MouseEvent.MOUSE_DRAGGED, press.x + 10, press.y);
    _mouse(tree, MouseEvent.MOUSE_DRAGGED, drop.x, drop.y);
    _mouse(tree, MouseEvent.MOUSE_RELEASED, drop.x, drop.y);
    frame.dispose();

    // c's handleDrop reads "a" through the string flavour with insertion point -1 and action 2,
    // which is DnDConstants.ACTION_MOVE, the only action offered and accepted; only after that
    // does a's dragDropEnd log the same action.
    assertEquals("[c got a into -1 by 2, a ended by 2]", log.toString());
  }

  /**
   * A drop target made without a component is active once one is set.
   */
  @Test
  public void targetMadeBeforeItsComponentIsActive()
  {
    // Made with no component; it must become active once setComponent gives it one.
    DropTarget target = new DropTarget();
    target.setComponent(new DTree());
    assertTrue(target.isActive());
  }

  /**
   * The keys reach the tree a press focuses: Down moves the focus and the selection on.
   */
  @Test
  public void keysMoveThroughTheItems() throws Exception
  {
    // These items get a null log; this test makes no drag or drop.
    final DTree tree = new DTree(new DTreeDeferringRoot(
      "root", null, new ArrayOneDDataSource(new Object[]{"a", "b"}),
      (parent, data, index) -> new Item((String)data, null)));
    final Frame frame = new Frame();
    frame.add(tree);
    frame.setSize(200, 200);
    // The frame is shown on the event thread, and the press below goes through the event thread
    // too.
    EventQueue.invokeAndWait(() -> frame.setVisible(true));
    try
    {
      new Robot().waitForIdle();
      EventQueue.invokeAndWait(() -> {
        Point press = _middle(tree, tree.getRoot().getItem(0));
        _mouse(tree, MouseEvent.MOUSE_PRESSED, press.x, press.y);
        // As the focus manager hands a key to a component that takes the focus
        tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_DOWN,
                                        KeyEvent.CHAR_UNDEFINED));
        // The press focused a, so Down moves both the focus and the selection on to the second
        // item.
        DTreeItem b = tree.getRoot().getItem(1);
        assertSame(b, tree.getFocusedItem());
        assertTrue(tree.getSelection().isSelected(b));
      });
    }
    finally
    {
      frame.dispose();
    }
  }

  /**
   * A parent the program expands before it is in the tree shows its children under it.
   */
  @Test
  public void parentExpandedBeforeItIsInTheTreeShowsItsChildren()
  {
    DTree tree = new DTree(new DTreeDeferringRoot(
      "root", null, new ArrayOneDDataSource(new Object[]{"p"}), (parent, data, index) -> {
        // The folder is expanded here, inside the factory, before the tree has placed it.
        Folder folder = new Folder(new ArrayOneDDataSource(new Object[]{"x"}));
        folder.setExpanded(true);
        return folder;
      }));
    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(tree);
    frame.addNotify();
    try
    {
      tree.setBounds(0, 0, 200, 200);
      tree.validate();
      DTreeItem p = tree.getRoot().getItem(0);
      // The point just below p's row must hit its child "x", so the child's row follows p
      // directly.
      assertSame(p.getItem(0), tree.getItemAt(0, p.getY() + p.getSize().height));
    }
    finally
    {
      frame.dispose();
    }
  }

  /**
   * A point 3 pixels in from the item's left and half its height down, turned from canvas into
   * tree coordinates; an item at y 20 and 16 high gives canvas y 28.
   */
  private static Point _middle(DTree tree, DTreeItem item)
  {
    return tree.convertCanvasToOuter(item.getX() + 3, item.getY() + item.getSize().height / 2);
  }

  private static void _mouse(Component c, int id, int x, int y)
  {
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
                                   x, y, 1, false));
  }

  /**
   * A deferred parent, labelled "p", with no icon, that refuses edits.
   */
  private static class Folder extends DTreeDeferredParent
  {
    Folder(ArrayOneDDataSource children)
    {
      super(children);
    }

    public DTreeItemFactory getItemFactory()
    {
      return (parent, data, index) -> new Item((String)data, null);
    }

    public boolean commitEdit(Component editor)
    {
      return false;
    }

    protected String getLabel()
    {
      return "p";
    }

    protected Image getIcon()
    {
      return null;
    }
  }

  private static class Item extends DTreeDeferredChild
    implements DTreeDragSource, DTreeDropTarget
  {
    Item(String label, List<String> log)
    {
      _label = label;
      _log = log;
    }

    /**
     * Only a move is offered, so the action the log records is 2.
     */
    public int getSourceActions(DTreeItem item)
    {
      return DnDConstants.ACTION_MOVE;
    }

    public Transferable getTransferable(DTreeItem item)
    {
      return new StringSelection(_label);
    }

    public void dragDropEnd(DTreeItem item, int action)
    {
      _log.add(_label + " ended by " + action);
    }

    public int getTargetAction(DTreeItem item, int insertionPoint, Point location,
                               DataFlavor[] flavors, int dropAction, int sourceActions)
    {
      // Accepts a move and nothing else: a drop action of 3 (copy or move) gives 2, and copy alone
      // gives 0.
      return dropAction & DnDConstants.ACTION_MOVE;
    }

    public boolean handleDrop(DTreeItem item, int insertionPoint, Point location,
                              Transferable data, int action)
    {
      try
      {
        // If the data can't be read as a string, nothing is logged and the drop fails, so the
        // expected log would not match.
        _log.add(_label + " got " + data.getTransferData(DataFlavor.stringFlavor) + " into " +
                 insertionPoint + " by " + action);
        return true;
      }
      catch (Exception e)
      {
        return false;
      }
    }

    public boolean commitEdit(Component editor)
    {
      return false;
    }

    protected String getLabel()
    {
      return _label;
    }

    protected Image getIcon()
    {
      return null;
    }

    private String       _label;
    private List<String> _log;
  }
}
