/*
 * Draws and handles the expand/collapse button shown beside expandable tree items. It reserves a
 * column one indent wide to the left of each item, and paints a button centred in that column,
 * mirrored for right-to-left trees. A left-button press inside that column toggles the item and
 * consumes the event. The painter for each state comes from an image, from an explicit painter,
 * or, when neither is set, from the tree's UI.
 */
package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;
import oracle.ewt.plaf.TreeUI;
import oracle.ewt.util.ImmInsets;

public class DTreeButtonDecoration
  implements DTreeDecoration, ImageObserver
{
  public DTreeButtonDecoration()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    // Only the left inset is non-zero, so every item gets a button column as wide as the tree's
    // indent, whether or not it has a button.
    return new ImmInsets(0, tree.getIndentWidth(), 0, 0);
  }

  public final Image getCollapsedImage()
  {
    return _collapsedImage;
  }

  public Painter getCollapsedPainter()
  {
    return _collapsedPainter;
  }

  public final Image getExpandedImage()
  {
    return  _expandedImage;
  }

  public Painter getExpandedPainter()
  {
    return _expandedPainter;
  }

  public boolean imageUpdate(
    Image img, int infoflags,
    int x, int y,
    int width, int height)
  {
    // Returning false once the image is fully loaded or loading has aborted tells the image
    // producer to stop sending updates.
    if ((infoflags & (ABORT | ALLBITS)) != 0)
      return false;

    return true;
  }

  @SuppressWarnings("deprecation")
  public void processMouseEvent(
    MouseEvent event,
    DTreeItem  item)
  {
    if (event.getID() != MouseEvent.MOUSE_PRESSED)
      return;

    // Only a primary-button press can toggle; releases, clicks and other buttons return early.
    if ((event.getModifiers() & MouseEvent.BUTTON1_MASK) == 0)
      return;

    // we don't have a button
    if (!item.isExpandable())
      return;

    DTree tree = item.getTree();

    boolean onButton = false;
    int   indentWidth = tree.getIndentWidth();
    int   itemDepth = item.getX();
    int   xPosition = event.getX();

    // 2 is the right-to-left reading direction
    if (tree.getActualReadingDirection() == 2)
    {
      Dimension itemSize = item.getSize();
      if ((xPosition > itemDepth + itemSize.width) &&
          (xPosition < itemDepth + itemSize.width + indentWidth))
      {
        onButton = true;
      }
    }
    else
    {
      // Both bounds are exclusive: with indentWidth 16 and item x 40, presses at x 25 to 39 hit
      // the button, while 24 and 40 do not.
      if ((xPosition > itemDepth - indentWidth) &&
          (xPosition < itemDepth))
      {
        onButton = true;
      }
    }

    if (onButton)
    {
      item.setExpanded(!item.isExpanded());
            
      // Consume the event here.
      event.consume();
    }
  }

  public void paintDecoration(
    PaintContext context,
    Graphics     g,
    DTreeItem    item,
    int          indentFromLeft,
    int          itemHeight)
  {
    // Uses the overridable getHasButton, whereas processMouseEvent checks isExpandable directly; a
    // subclass that overrides only getHasButton changes painting, not hit testing.
    if (!getHasButton(item))
      return;

    DTree tree = item.getTree();

    Painter buttonPainter = item.isExpanded()
      ? getExpandedPainter()
      : getCollapsedPainter();

    if (buttonPainter == null)
    {
      // A null painter for the current state falls back to the UI's default expansion button.
      buttonPainter = ((TreeUI)tree.getUI()).getExpansionButtonPainter(tree,
                                                                       item);
    }

    Dimension buttonSize = buttonPainter.getMinimumSize(context);
    int       indentWidth = tree.getIndentWidth();
    // Centres the button vertically in the row; integer division rounds toward the top.
    int       yPosition = ((itemHeight - buttonSize.height) / 2);
    int       xPosition;

    // 2 is the right-to-left reading direction
    if (tree.getActualReadingDirection() == 2)
    {
      xPosition = (tree.getCanvasSize().width - indentFromLeft) +
                  ((indentWidth - buttonSize.width) / 2);
    }
    else
    {
      xPosition = (indentFromLeft - indentWidth) + 
                  ((indentWidth - buttonSize.width) / 2);
    }

    // An odd leftover width is split with the extra pixel on the left: indentWidth 16, button
    // width 9 gives (16 - 9) / 2 = 3, and 7 % 2 == 1 bumps it to 4.
    if ((indentWidth - buttonSize.width) % 2 == 1)
      xPosition++;
    
    buttonPainter.paint(context,
                        g, 
                        xPosition,  
                        yPosition,                                         
                        buttonSize.width,
                        buttonSize.height);
  }

  public final void setCollapsedImage(Image image)
  {
    if (image != null)
      ImageUtils.loadImage(image);

    _collapsedImage = image;

    // Always replaces the collapsed painter, so it discards any painter set earlier through
    // setCollapsedPainter.
    setCollapsedPainter(_createImagePainter(image));    
  }

  public void setCollapsedPainter(Painter painter)
  {
    _collapsedPainter = painter;
  }

  public final void setExpandedImage(Image image)
  {
    if (image != null)
      ImageUtils.loadImage(image);

    _expandedImage = image;

    // Like setCollapsedImage, this overwrites any explicitly set expanded painter.
    setExpandedPainter(_createImagePainter(image));    
  }

  public void setExpandedPainter(Painter painter)
  {
    _expandedPainter = painter;
  }

  // ---- Protected methods ----

  protected boolean getHasButton(DTreeItem item)
  {
    return item.isExpandable();
  }

  // ---- Private methods ----

  private Painter _createImagePainter(Image image)
  {
    // Stacks a filled-rectangle painter, wrapped in a foreground/background colour change, with a
    // painter for the image.
    return new PainterStacker(
      new FGBGColorChange(
        FilledRectPainter.getPainter(), false),
      new ImageSetPainter(new SynthesizingImageSet(image,
                                                   1)));
  }

  // ---- Fields ----

  private Image   _expandedImage;
  private Image   _collapsedImage;
  /**
   * A null painter means the tree UI supplies the button for that state.
   */
  private Painter _expandedPainter;
  private Painter _collapsedPainter;
}
