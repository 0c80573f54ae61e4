package oracle.ewt.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * Support class for generating printed output for LWComponents.
 * @see LWComponent#getDocumentSize
 * @see LWComponent#getPageBounds
 * @see LWComponent#printPage
 */
public class PrinterUtils {
    /**
     * Supplies the current page numbers through PAGE_KEY and XYPAGE_KEY. Everything else comes
     * from the printee's print context. That context stays null until updatePage() has run, so
     * updatePage() must come first.
     */
    private static class PrintPaintContext extends PaintContextProxy
    {
      public PrintPaintContext(LWComponent printee)
      {
        _printee = printee;
      }

      public void updatePage(Graphics gfx, int page, int xPage, int yPage)
      {
        if (gfx == null)
          throw new IllegalArgumentException();

        // The delegate context is rebuilt for each page's Graphics.
        _printContext = _printee.getPrintPaintContext(gfx);
        _printGraphics = gfx;
        _currPage = page;
        _currXPage = xPage;
        _currYPage = yPage;
      }

      public Color getSurroundingColor()
      {
        return Color.white;
      }

      public Object getPaintData(Object key)
      {
        // Keys are compared by identity, so only the PAGE_KEY and XYPAGE_KEY objects match. An
        // equal string made elsewhere does not.
        if (key == PAGE_KEY)
          return new Integer(_currPage);
        if (key == XYPAGE_KEY)
          return new Point(_currXPage, _currYPage);
        return getPaintContext().getPaintData(key);
      }

      protected PaintContext getPaintContext()
      {
        return _printContext;
      }

      private LWComponent _printee;
      private transient PaintContext _printContext;
      private transient Graphics _printGraphics;
      private transient int _currPage;
      private transient int _currXPage;
      private transient int _currYPage;
    }
  /**
   * Get a PrintJob from the system, and print. This convenience
   * method calls print() after obtaining a PrintJob to use.
   *
   * @param printer the component to print
   * @param properties optional Dictionary of print properties
   * @param header the Painter used to draw the header (top) of the page
   * @param footer the Painter used to draw the footer (bottom) of the page
   * @param background the Painter used to draw the background of the page
   * @param topMargin the top margin to use, in inches
   * @param leftMargin the left margin to use, in inches
   * @param bottomMargin the bottom margin to use, in inches
   * @param rightMargin the right margin to use, in inches
   *
   * @see #print(LWComponent,Dictionary,boolean,Frame,String,Painter,Painter,Painter,int,int,int,int)
   */
  public static void
  print(LWComponent printer, Dictionary properties, boolean stackVertically, 
        Frame parent, String jobTitle, 
        Painter header, Painter footer, Painter background, 
        double topMargin, double leftMargin, 
        double bottomMargin, double rightMargin)
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    // A null job means no job was started, for example because the user cancelled the print
    // dialog. Nothing is printed and end() is not called.
    PrintJob job = toolkit.getPrintJob(parent, jobTitle, null);
    if (job != null)
    {
      int res = job.getPageResolution();
      // Inches are converted by truncation: 0.3 in at 72 dpi gives 21.6, which becomes 21 units.
      print(printer, properties, stackVertically, job, 
            header, footer, background, 
            (int) (res * topMargin), (int) (res * leftMargin), 
            (int) (res * bottomMargin), (int) (res * rightMargin));
      job.end();
    }
  }

  /**
   * Get a PrintJob from the system, and print. This convenience
   * method calls print() after obtaining a PrintJob to use.
   *
   * @param printer the component to print
   * @param properties optional Dictionary of print properties
   * @param header the Painter used to draw the header (top) of the page
   * @param footer the Painter used to draw the footer (bottom) of the page
   * @param background the Painter used to draw the background of the page
   * @param topMargin the top margin to use, in page resolution units
   * @param leftMargin the left margin to use, in page resolution units
   * @param bottomMargin the bottom margin to use, in page resolution units
   * @param rightMargin the right margin to use, in page resolution units
   *
   * @see #print(LWComponent,Dictionary,boolean,PrintJob,Painter,Painter,Painter,int,int,int,int)
   */
  public static void
  print(LWComponent printer, Dictionary properties, boolean stackVertically, 
        Frame parent, String jobTitle, 
        Painter header, Painter footer, Painter background, 
        int topMargin, int leftMargin, int bottomMargin, int rightMargin)
  {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    PrintJob job = toolkit.getPrintJob(parent, jobTitle, null);
    if (job != null)
    {
      print(printer, properties, stackVertically, job, 
            header, footer, background, 
            topMargin, leftMargin,  bottomMargin, rightMargin);
      job.end();
    }
  }

  /**
   * Prints a component.
   *
   * @param printer the component to print
   * @param properties optional Dictionary of print properties
   * @param header the Painter used to draw the header (top) of the page
   * @param footer the Painter used to draw the footer (bottom) of the page
   * @param background the Painter used to draw the background of the page
   * @param topMargin the top margin to use, in page resolution units
   * @param leftMargin the left margin to use, in page resolution units
   * @param bottomMargin the bottom margin to use, in page resolution units
   * @param rightMargin the right margin to use, in page resolution units
   */
  public static void 
  print(LWComponent printer, Dictionary properties, boolean stackVertically, 
        PrintJob job, 
        Painter header, Painter footer, Painter background, 
        int topMargin, int leftMargin, int bottomMargin, int rightMargin)
  {
    // Substituting an empty table lets components look up properties without a null check.
    if (properties == null)
      properties = new Hashtable();

    Dimension pageDim = job.getPageDimension();
    int printableWidth = pageDim.width - leftMargin - rightMargin;
    int printableHeight = pageDim.height - topMargin - bottomMargin;

    // Each page gets a fresh Graphics from the job, so the translations below never carry over
    // from one page to the next.
    Graphics pageGfx = job.getGraphics();
    
    PrintPaintContext pageCtx = new PrintPaintContext(printer);
    int xPageNum = 1;
    int yPageNum = 1;
    int currPageNum = 1;
    pageCtx.updatePage(pageGfx, currPageNum, xPageNum, yPageNum);
    
    int headerHeight = 0, footerHeight = 0;
    // Header and footer heights are measured once, against page 1, and every page reserves the
    // same space for them.
    if (header != null)
      headerHeight = header.getPreferredSize(pageCtx).height;
    
    if (footer != null)
      footerHeight = footer.getPreferredSize(pageCtx).height;

    Dimension compDim = printer.getDocumentSize(pageCtx, properties);

    // page number advances for the outer (loop) and inner (test) directions
    int yOuterAdvance = 1;
    int xOuterAdvance = 0;
    int yInnerAdvance = 0;
    int xInnerAdvance = 1;
    int loopDim = compDim.height;
    int testDim = compDim.width;
    if (!stackVertically)
    {
      yOuterAdvance = 0;
      xOuterAdvance = 1;
      yInnerAdvance = 1;
      xInnerAdvance = 0;
      loopDim = compDim.width;
      testDim = compDim.height;
    }

    int x = 0, y = 0;
    int loopAdvance = 0;

    // Each pass ends a row, or a column when not stacking vertically. pageVis holds the bounds of
    // that row's last page.
    while (loopAdvance <= loopDim)
    {
      int tAdvance = 0;
      Rectangle pageVis = null;

      while (tAdvance <= testDim)
      {
        if (headerHeight != 0)
          header.paint(pageCtx, pageGfx, leftMargin, topMargin, 
                       printableWidth, headerHeight);

        if (footerHeight != 0)
          footer.paint(pageCtx, pageGfx, leftMargin, 
                       pageDim.height - bottomMargin - footerHeight, 
                       printableWidth, footerHeight);

        // The returned width and height are the visible area. The returned x and y are the
        // distances to the next page, and they must be positive for the loops to finish. At 72 dpi
        // a 612 x 792 page with 36-unit margins and 20-unit header and footer gives a 540 x 680
        // body.
        pageVis = 
          printer.getPageBounds(pageCtx, properties, x, y,
                                printableWidth,
                                printableHeight 
                                  - headerHeight
                                  - footerHeight);
                                  
        // The origin moves to the body's top left and the clip is set there. Then the origin
        // shifts by (-x, -y), so the component paints in document coordinates and point (x, y)
        // lands at the body origin.
        pageGfx.translate(leftMargin, topMargin + headerHeight);
        pageGfx.setClip(0, 0, pageVis.width, pageVis.height);
        pageGfx.translate(-x, -y);
        
        // The background is painted in the same document coordinates as the component.
        if (background != null)
          background.paint(pageCtx, pageGfx, x, y, 
                           pageVis.width, pageVis.height);
        
        printer.printPage(pageCtx, properties, pageGfx);
        
        // the x/y of the page bounds give the advance to the next page
        if (stackVertically)
        {
          x += pageVis.x;
          tAdvance = x;
        }
        else
        {
          y += pageVis.y;
          tAdvance = y;
        }

        // A new page is requested only when another page follows in this row, so no blank page
        // trails the row.
        if (tAdvance <= testDim)
        {
          xPageNum += xInnerAdvance;
          yPageNum += yInnerAdvance;
          currPageNum++;

          pageGfx.dispose();
          pageGfx = job.getGraphics();
          pageCtx.updatePage(pageGfx, currPageNum, xPageNum, yPageNum);
        }
      }

      if (stackVertically)
      {
        // The next row starts again at the left edge, and its column numbering restarts at 1.
        x = 0;
        xPageNum = 1;
        y += pageVis.y;
        loopAdvance = y;
      }
      else
      {
        y = 0;
        yPageNum = 1;
        x += pageVis.x;
        loopAdvance = x;
      }
      
      if (loopAdvance <= loopDim)
      {
        xPageNum += xOuterAdvance;
        yPageNum += yOuterAdvance;
        currPageNum++;

        pageGfx.dispose();
        pageGfx = job.getGraphics();
        pageCtx.updatePage(pageGfx, currPageNum, xPageNum, yPageNum);
      }
    }
    pageGfx.dispose();
  }

  /**
   * Returns the value of a given property in a given Property Dictionary.
   *
   * @param props the property dictionary to look in
   * @param key the property key to look up
   * @param defaultValue the default value of the property, to be used if
   * props is null, or no such key is found in props.
   * @return the value or defaultValue, uncast
   */
  public static Object
  getPrinterProperty(Dictionary props, Object key, Object defaultValue)
  {
    // A null value counts as missing, so the default is returned.
    Object value;
    if (props != null)
    {
      value = props.get(key);
      if (value != null)
        return value;
    }
    
    return defaultValue; 
  }


  /**
   * A typed version of getPrinterProperty, for type boolean.
   *
   * @see #getPrinterProperty(Dictionary,Object,Object)
   */
  public static boolean
  getPrinterProperty(Dictionary props, Object key, boolean defaultValue)
  {
    try
    {
      // A value that is not a Boolean throws ClassCastException, which is swallowed so the default
      // is returned.
      Boolean b = (Boolean)
        getPrinterProperty(props, key, null);
  
      if (b != null)
        return b.booleanValue();
    }
    catch (Exception ex)
    {}

    return defaultValue;
  }


      // Page key for paintData()
  public static final Object PAGE_KEY = "CurrPage";
  public static final Object XYPAGE_KEY = "CurrXYPage";

  /**
   * Holds only static helpers and is never instantiated.
   */
  private PrinterUtils() {}
  
}
