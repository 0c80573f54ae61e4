/*
 * Supplies the Oracle-look painters and spin button insets for a date editor. All painters are
 * static fields shared by every instance. The plain and selection text painters both wrap one
 * basic painter, a TextPainter inside a 0, 2, 0, 2 FixedBorderPainter. They are wrapped in a
 * DisablingPainter and a DateEditorPainter respectively, and each wrapper is built on first use.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.DateEditorPainter;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.DateEditorUI;
import oracle.ewt.util.ImmInsets;

/** 
 * User Interface for DateEditor.
 */
public class OracleDateEditorUI extends OracleComponentUI
  implements DateEditorUI
{
  public OracleDateEditorUI(LWComponent c)
  {
    super(c);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent c)
  {
    return _sBorderPainter;
  }

  public Painter getTextPainter(LWComponent c)
  {
    // Built once on first call and then returned for every component.
    if ( _sTextPainter == null)
      _sTextPainter = new DisablingPainter(_sBasicTextPainter, true);
    return _sTextPainter;
  }
  
  public Painter getSelectionTextPainter(LWComponent c)
  {
    if (_sSelectionPainter == null)
      _sSelectionPainter = new DateEditorPainter(_sBasicTextPainter);
    return _sSelectionPainter;
  }

  /**
   * Returns one of two mirrored inset sets, (0, 1, 0, -1) or (0, -1, 0, 1). Which one depends on
   * whether the component's actual reading direction equals 1.
   */
  public ImmInsets getSpinButtonInsets(LWComponent c)
  {
    // reading direction 1: left to right
    if (c.getActualReadingDirection() == 1)
      return _sInsets;
    else
      return _sR2LInsets;
  }

  private static BorderPainter _sBorderPainter = new SpinBoxBorderPainter();
  
  private static Painter       _sTextPainter;
  /**
   * Shared base that both the plain and the selection text painters wrap.
   */
  private static Painter       _sBasicTextPainter = 
    new FixedBorderPainter (
      new TextPainter(),
      0, 2, 0, 2
    );

  private static Painter       _sSelectionPainter;
  
  private static ImmInsets _sInsets = new ImmInsets(0, 1, 0, -1);
  private static ImmInsets _sR2LInsets = new ImmInsets(0, -1, 0, 1);
}
