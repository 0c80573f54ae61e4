package oracle.ewt.pivot;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.bigCell.BigCellPainter;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.WrappingTextPainter;
import oracle.ewt.util.ImmInsets;

/**
 * Painter for a pivot header.
 */
public class PivotHeaderPainter extends AbstractWrappingPainter
{
  /**
   * Constructor. The inner painter is a <code>BigCellPainter</code>
   */
  public PivotHeaderPainter(PivotHeader header)
  {
    // A null cell painter makes getPainter create a WrappingTextPainter on first use.
    this(header, null);
  }

  /**
   * Constructor.
   * @param header the header containing this painter
   * @param cellPainter the painter that will be used for any pivot header cell
   * within this header. If <code>null</code> then a new 
   * <code>WrappingTextPainter</code> will be used.
   */
  public PivotHeaderPainter(PivotHeader header, Painter cellPainter)
  {
    // The BigCellPainter lays out spanning cells. It delegates each span to TotalP, which asks
    // getPainter() on every paint, so setPainter takes effect without rebuilding this wrapper.
    super(new BigCellPainter());

    _painter = cellPainter;
    _header = header;

    _getBigCellPainter().setPainter(new TotalP());
  }

  /**
   * Returns the painter used by this wrapping painter. If it is <code>null</code>
   * then it creates a <code>WrappingTextPainter</code> and returns that.
   * @return Painter this painter's wrapped painter
   */
  public Painter getPainter()
  {
    // This is created lazily. After setPainter(null), a new WrappingTextPainter is created on the
    // next call.
    if (_painter == null)
      _painter = new WrappingTextPainter();

    return _painter;
  }

  /**
   * Sets the painter used by this pivot header to paint each of its cells.
   * Repaints the header if the painter changes.
   * @param painter the painter used to paint each cell
   */
  public void setPainter(Painter painter)
  {
    // The comparison is by identity, and a repaint happens only when the painter instance actually
    // changes.
    if (_painter != painter)
    {
      _painter = painter;

      _header.repaint();
    }
  }
  
  /**
   * Sets the flag indicating if the first column in the pivot header should
   * be painted with an Explorer Indent Style.
   * @param b boolean
   */
  public void setOutline(boolean b)
  {
    if (_outline != b)
    {
      _outline = b;

      _header.repaint();
    }
  }

  /**
   * Returns the flag indicating if the first column in the pivot header should
   * be painted with an Explorer Indent Style.
   * @return boolean
   */
  public boolean isOutline()
  {
    return _outline;
  }

  /**
   * Sets whether cells showing only the drill images (for example, a drill
   * or collapse image) should be rendered even if they are not within the
   * span.
   */
  public void setKeepHeaderCellsVisible(boolean keepHeaderCellsVisible)
  {
    // This state lives in the wrapped BigCellPainter, not in this class, so both the getter and
    // the setter go through it.
    if (getKeepHeaderCellsVisible() != keepHeaderCellsVisible)
    {
      _getBigCellPainter().setKeepCellsVisible(keepHeaderCellsVisible);

      _header.repaint();
    }
  }

  /**
   * Get whether cells showing only the drill images should be rendered even
   * if they are not within the span.
   */
  public boolean getKeepHeaderCellsVisible()
  {
    return _getBigCellPainter().isKeepCellsVisible();
  }


  private BigCellPainter _getBigCellPainter()
  {
    // The cast holds because the constructor always wraps a BigCellPainter.
    return (BigCellPainter)getWrappedPainter(null);
  }


  ////////////////////////////////////////
  //
  //  Painter Inner Classes
  //

  // This painter is used to paint an entire total column. It paints
  // the drill imges first, and then adjusts the paint rectangle for
  // the internal painter before painting.
  private class TotalP extends AbstractPainter
  {
    public Dimension getMinimumSize(PaintContext context)
    {
      return getPainter().getMinimumSize(context);
    }

    public void paint(
                     PaintContext p_ctx,
                     Graphics p_g,
                     int p_x,
                     int p_y,
                     int p_w,
                     int p_h)
    {
      // The paint context must carry a "Cell" entry, since its column and row are read unchecked.
      Cell cell = (Cell)p_ctx.getPaintData("Cell");
      
      int paintX = p_x;
      int paintY = p_y;
      int paintH = p_h;
      int paintW = p_w;

      Image drillImage = _header.getDrillImage(cell.column, cell.row);

      boolean isLeftToRight = (p_ctx.getReadingDirection() == 1);

      if (drillImage != null && _header.getDrillImagesDisplayed())
      {
        // If there are drill images, paint drill images and decrement
        // the paint size.
        _imagePainter.setImage(drillImage);

        // Left-to-right, the image sits at the left edge and the text area shifts past it.
        // Right-to-left, it sits at the right edge and only the width shrinks. For example, with
        // an image width of 16, p_x 0 and p_w 100, left-to-right gives paintX 16 and paintW 84,
        // while right-to-left paints the image at 84 and gives paintW 84.
        Dimension drillSize = _imagePainter.getPreferredSize(p_ctx);

        if (isLeftToRight)
        {

          _imagePainter.paint(
                                p_ctx,
                                p_g,
                                p_x,
                                p_y,
                                drillSize.width,
                                p_h);
          paintX += drillSize.width;
          paintW -= drillSize.width;
        }
        else
        {
          _imagePainter.paint(
                                p_ctx,
                                p_g,
                                p_x + p_w - drillSize.width,
                                p_y,
                                drillSize.width,
                                p_h);
          paintW -= drillSize.width;
        }
      }

      // The 1-pixel inset on each side follows the image adjustment. Continuing the example,
      // left-to-right gives paintX 17 and paintW 82.
      paintX += _insets.left;
      paintY += _insets.top;
      paintW -= _insets.left + _insets.right;
      paintH -= _insets.top + _insets.bottom;

      // If the header is an indented pivot header, the text would be
      // painted too large because the painter's metrics are
      // based off the total size of a spanned cell. Instead, we need to
      // trim width and x offset to account for the indent.
      if (isOutline())
      {
        TwoDDataSource ds = (TwoDDataSource)p_ctx.getPaintData(
                                                                 "DataSource");
        Object data = ds.getData(cell.column, cell.row);

        if (data instanceof AbstractPivotHeaderCell)
        {
          AbstractPivotHeaderCell pivotHeaderCell = (AbstractPivotHeaderCell)data;
          Grid grid = (Grid)p_ctx.getPaintData("Grid");

          int indent = pivotHeaderCell.getIndent();

          if (isLeftToRight)
          {

            // Now adjust paint rectangle according to indent. We offset the paint
            // X by the indent and decrement by the same amount.
            for (int i = 0; i < indent; i++)
            {
              int width = grid.getColumnWidth(i);
              paintX += width;
              paintW -= width;
            }
          }
          else
          {
            // Right-to-left, the width is clamped so the text ends at the right edge of column
            // indent.
            paintW = Math.min(
                                paintW,
                                grid.getColumnPosition(indent) +
                                grid.getColumnWidth(indent) -
                                paintX);
          }
        }
      }

      getPainter().paint(
                           p_ctx,
                           p_g,
                           paintX,
                           paintY,
                           paintW,
                           paintH);
    }

    private ImmInsets _insets = new ImmInsets(1, 1, 1, 1);
    /**
     * This single image painter is shared by every paint of this TotalP, and its image is replaced
     * before each use.
     */
    private ImageP _imagePainter = new ImageP();
  }


  ////////////////////////////////////////
  //
  //  Inner Classes
  //

  private static class ImageP extends ImagePainter
  {
    public ImageP()
    {
      super(0);
    }

    /**
     * TotalP sets the image just before each paint, and getImageData returns whatever was set
     * last.
     */
    public void setImage(Image image)
    {
      _image = image;
    }

    protected Image getImageData(PaintContext p_context)
    {
      return _image;
    }

    private Image _image;
  }


  //
  // Member Variables
  //

  PivotHeader _header;
  private Painter _painter;
  private boolean _outline;
}
