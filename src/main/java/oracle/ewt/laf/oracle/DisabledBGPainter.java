package oracle.ewt.laf.oracle;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 *Account for different setting of the BG color in the context's Component
 */
public class DisabledBGPainter extends ColorChange
{
  /**
   * With this constructor _key stays null, so only paint state bit 1 decides between the disabled
   * color and the background.
   */
  public DisabledBGPainter(Painter delegate)
  {
    super(delegate);
  }
  
  /**
   * 
   * @param delegate painter
   * @param key   used to look up the enable state in the context's Component
   */
  public DisabledBGPainter(Painter delegate, Object key)
  {
    super(delegate);
    _key = key;
  }

  /**
   * @param context  the context whose component will be used to set painter state
   */
  @Override
  public int getRepaintFlags(PaintContext context) {

    return super.getRepaintFlags(context) | 
      1 | 0x400;
  }
  
  @Override
  protected Color getColor(PaintContext context)
  {

    // Bit 1 set means disabled here. Paint data is read only while still enabled, and only a
    // Boolean counts. It can switch to disabled but never re-enable.
    boolean isEnabled = (context.getPaintState() & 1) == 0;

    if(isEnabled && _key != null){
      Object value = context.getPaintData(_key);
      if(value instanceof Boolean){
        isEnabled = (Boolean)value;
      }
    }
    
    if(!isEnabled)
    {
      return context.getPaintUIDefaults().getColor(LookAndFeel.LIGHT_INTENSITY);
    }
    
    return context.getPaintBackground();
  }
  
  private Object _key;
}
