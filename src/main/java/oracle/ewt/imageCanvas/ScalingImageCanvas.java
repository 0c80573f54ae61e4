package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This is an ImageCanvas that scales its image.
 * The amount of scaling to perform along the x and y axes can be specified
 * using the methods setXScalingFactor and setYScalingFactor, respectively.
 * The default scaling factor is 1.0 for both dimensions.
 */

public class ScalingImageCanvas extends ImageCanvas
{
   /**
    * Create an ScalingImageCanvas object.
    */
   public ScalingImageCanvas()
   {
     this(null);
   }
   /**
    * Create an ScalingImageCanvas object that displays a specified
    * Image.
    */
   public ScalingImageCanvas(Image image)
   {
     super(image);
     _xScale = 1.0;
     _xAdjust = 1.0;
     _yScale = 1.0;
     _yAdjust = 1.0;

   }

   protected Painter getPainter()
   {
     return _painter;
   }

   /**
    * Returns the current scaling value along the x axis.
    */
   public double getXScalingFactor()
   {
     return _xScale;
   }
   /**
    * Returns the current scaling value along the y axis.
    */
   public double getYScalingFactor()
   {
     return _yScale;
   }

   /**
    * Set the size of the ScalingImageCanvas based on the specified image and
    * the current settings of scaling.
    */
   protected Dimension layoutCanvas()
   {
     Image image = getImage();

     if (image != null)
     {
       int     width = image.getWidth(this);
       int     height = image.getHeight(this);
       Dimension d = getInnerSize();

       // The canvas is never smaller than the visible inner area. A 100-pixel-wide image at scale
       // 1.5 asks for 150, truncated toward zero.
       d.width  = Math.max(d.width,  (int)(width  * _xScale));
       d.height = Math.max(d.height, (int)(height * _yScale));
       return (d);
     }
     else
     {
      return (new Dimension(0, 0));
     }
   }

   /**
    * This method is overridden in order to rescale the canvas origin
    * after the scaling factors have changed.
    */
   public void setCanvasSize(int width, int height)
   {
     // The origin is read before super.setCanvasSize, so any pending scale change is applied to
     // the origin as it was before the resize.
     Point origin = getCanvasOrigin();

     super.setCanvasSize(width, height);
     Dimension inner = getInnerSize();
     if (_xAdjust != 1.0)
     {
       int newvalue = (int)(origin.x * _xAdjust);
       // Origins are zero or negative. The lower bound keeps the view from scrolling past the far
       // edge. For example, origin -50 at adjust 2.0 gives -100; with inner width 200 and canvas
       // width 250 the bound is -50, so the origin becomes -50.
       origin.x = Math.max(newvalue, Math.min(0, inner.width - width));
       _xAdjust = 1.0;
     }
     if (_yAdjust != 1.0)
     {
       int newvalue = (int)(origin.y * _yAdjust);
       origin.y = Math.max(newvalue, Math.min(0, inner.height - height));
       _yAdjust = 1.0;
     }
     setCanvasOrigin(origin.x, origin.y);
   }


   /**
    * Set the scaling factor in the x dimension.
    */
   public void setXScalingFactor(double factor)
   {
     // Multiplies rather than assigns, so several changes before the next layout compound: 1.0 to
     // 2.0, then to 3.0, leaves an adjustment of 3.0. setCanvasSize consumes it and resets it to
     // 1.0.
     _xAdjust *= (factor / _xScale);
     _xScale = factor;
     invalidateCanvas();
   }
   /**
    * Sets the scaling factor in the y dimension.
    */
   public void setYScalingFactor(double factor)
   {
     _yAdjust *= (factor / _yScale);
     _yScale = factor;
     invalidateCanvas();
   }

   private class Scaler extends AbstractWrappingPainter
   {
     public Scaler(Painter wrapee)
     {
       super(wrapee);
     }

     public Dimension getSize(PaintContext pcontext, int width, int height)
     {
       // Scales the wrapped painter's preferred size and ignores the width and height offered.
       Dimension size = getPreferredSize(pcontext);
       size.width = (int)(size.width * getXScalingFactor());
       size.height = (int)(size.height * getYScalingFactor());
       return size;
     }
   }

   private double _xScale;
   private double _yScale;
   private double _xAdjust;
   private double _yAdjust;
   /**
    * The image painter is wrapped by the scaler, which is in turn wrapped by the alignment
    * painter.
    */
   private Painter _painter = new AlignmentPainter(new Scaler(new ImagePainter(2)));
}
