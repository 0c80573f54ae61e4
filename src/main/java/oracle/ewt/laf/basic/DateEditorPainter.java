/*
 * Fills the area of the wrapped contents with a background colour chosen from the paint state,
 * then paints the contents in a matching text colour. Disabled (state bit 1) takes priority: it
 * gives inactive text on the context background. Selected (bit 0x20) gives highlight text on the
 * highlight colour. Otherwise the context's foreground and background are used.
 */
package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class DateEditorPainter
   extends ColorChange
{
   public DateEditorPainter(Painter contents)
   {
      super(contents);
   }

   public void paint(
      PaintContext context,
      Graphics g,
      int x, int y,
      int inWidth, int inHeight
      )
   {
      Color oldIndirectForeground = g.getColor();
      g.setColor(_getFillColor(context));

      // Only the size reported by getSize is filled, not necessarily the full inWidth by inHeight.
      Dimension size = super.getSize(context, inWidth, inHeight);
      g.fillRect(x, y, size.width, size.height);

      // The previous colour is restored before the contents are painted.
      if (oldIndirectForeground != null)
         g.setColor(oldIndirectForeground);
      super.paint(context, g, x, y, inWidth, inHeight);
   }

   public int getRepaintFlags(PaintContext context)
   {
      return super.getRepaintFlags(context) | 0x2000;
   }

   /**
    * Overridden to return plaf's color from the plaf's UIDefaults
    * based on the current state
    */
   protected Color getColor(PaintContext pc)
   {
     UIDefaults defaults = pc.getPaintUIDefaults();
     int state = pc.getPaintState();
     boolean disabled = ((state & 1) != 0);
     boolean selected = ((state & 0x20)  != 0);
     // Disabled is tested first, so a disabled selected editor shows inactive text.
     if (disabled)
       return defaults.getColor(
                 LookAndFeel.TEXT_INACTIVE_TEXT);
     else if (selected)
       return defaults.getColor(
                 LookAndFeel.TEXT_HIGHLIGHT_TEXT);
     else
       return pc.getPaintForeground();
   }

   private Color _getFillColor(PaintContext pc)
   {
     int state = pc.getPaintState();
     boolean selected = ((state & 0x20)  != 0);
     boolean disabled = ((state & 1) != 0);

     UIDefaults defaults = pc.getPaintUIDefaults();

     // The highlight fill is used only when the editor is selected and not disabled.
     if (!disabled && selected)
     {
       return defaults.getColor(
         LookAndFeel.TEXT_HIGHLIGHT);
     }
     else
     {
       return pc.getPaintBackground();
     }
   }
}
