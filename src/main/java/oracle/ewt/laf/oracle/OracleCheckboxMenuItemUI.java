package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.laf.MenuItemPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.CheckboxMenuItemUI;

/** The Oracle variant for menu items that are checkboxes.
 */
public class OracleCheckboxMenuItemUI  extends OracleMenuItemUI
                                       implements CheckboxMenuItemUI
{
  /** Creates a checkbox menu item UI for the target provided.
   * @param target The target being described
   */
  public OracleCheckboxMenuItemUI(LWComponent target)
  {
    super(target);
    
    // The painters are built once, from the first target seen, and shared by every later instance.
    // The vertical item uses false and the horizontal item uses true.
    if (_sMenuItemPainter == null)
    {
      _sMenuItemPainter = createStateMenuItem(target, "checkboxStrip");
    
      _sVertPainter = createPainter(_sMenuItemPainter, false);

      _sHorzPainter = createPainter(_sMenuItemPainter, true);
    }
 }
  
  protected MenuItemPainter getMenuItemPainter()
  {
    return _sMenuItemPainter;
  }
  
  protected Painter getVerticalItemPainter()
  {
    return _sVertPainter;
  }
  
  protected Painter getHorizontalItemPainter()
  {
    return _sHorzPainter;
  }
  
  private static MenuItemPainter _sMenuItemPainter;
  private static Painter _sVertPainter;
  private static Painter _sHorzPainter;
}
