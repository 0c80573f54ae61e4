/*
 * Adapts the choice UI to combo boxes, choosing painters, borders, insets, background and list
 * border by whether the combo box is editable. Editable ones replace the layered choice painter
 * with a null painter and use their own border, button border and button insets. Non-editable ones
 * keep the inherited choice look. tryAlternateStrategy defines two extra placements that apply
 * only to a single-row list.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComboBoxUI;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ImmInsets;

public class OracleComboBoxUI extends OracleChoiceUI
  implements ComboBoxUI
{
   public OracleComboBoxUI(LWComponent component)
  {
    super(component);
  }


  // ---------------------------------------------------------------------
  //   ComboBoxUI implementation.
  // ---------------------------------------------------------------------

  public BorderPainter getFieldBorderPainter(LWComponent component)
  {
    // Created once and shared by all instances; the null first argument and the 1, 2, 1, 1 widths
    // go straight to FixedBorderPainter.
    if(_sFieldPainter == null)
    {         
      _sFieldPainter = new FixedBorderPainter(null, 1, 2, 1, 1, true);
    }
    return _sFieldPainter;
  }

  public Painter getPainter(LWComponent component)
  {
    // Use fancy paint only in the non-editable case.
    return _isEditable(component) ? NullPainter.getPainter()
                                  : super.getPainter(component);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    // Use fancy paint only in the non-editable case.
    return _isEditable(component) ? _COMBO_BORDER
                                  : super.getDefaultBorderPainter(component);
  }

    public BorderPainter getButtonBorderPainter(LWComponent component)
   {
     // Editable combo boxes use their own button border; others keep the choice's button border.
     if(_isEditable(component))
       return _BUTTON_BORDER;
     else
       return super.getButtonBorderPainter(component);
   }

   public ImmInsets getButtonInsets(LWComponent component)
  {
    // Use fancy paint only in the non-editable case.
    return _isEditable(component) ? _BUTTON_INSETS
                                  : ImmInsets.getEmptyInsets();
  }

  public Color getDefaultBackground(LWComponent component)
  {
    // Colors come from the look and feel's light defaults, so the cast fails unless the
    // component's look and feel is an OracleLookAndFeel. Editable boxes get the text color and
    // others the control color.
    UIDefaults defaults = ((OracleLookAndFeel) component.getLookAndFeel()).__getLightDefaults(component);
    if (_isEditable(component))
    {
       return defaults.getColor(LookAndFeel.TEXT);
    }

    return defaults.getColor(LookAndFeel.CONTROL);
  }

  @Override
  protected BorderPainter getListBorderPainter(LWComponent component)
  {
    // Editable combo boxes get the raised popup border; others keep the choice's popup border from
    // the superclass.
    if(_isEditable(component))
      return OraclePopupMenuBorder.getRaisedBorderPainter();

    return super.getListBorderPainter(component);
  }


// For a single row, try placing the list just below or just above the field.
protected boolean tryAlternateStrategy(LWChoice choice,
                                         LWDataSourceList list,
                                         Rectangle currentBounds,
                                         Dimension choiceSize,
                                         Dimension maxDimension,
                                         int popDX,
                                         int rows)
{
    // The first try is y -2 with align 17, then y 2 with align 16, and currentBounds keeps the
    // last location tried. Any other row count returns false without touching it.
    if(rows == 1)
  {
    currentBounds.setLocation(popDX, -2);

    if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                              choiceSize,
                                              maxDimension,
                                              17) !=null)
    {
      return true;
    }

     currentBounds.setLocation(popDX, 2);

      if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                              choiceSize,
                                              maxDimension,
                                              16) !=null)
    {
      return true;
    }
  }
    return false;

}



  // ---------------------------------------------------------------------
  //   Private methods.
  // ---------------------------------------------------------------------

  private boolean _isEditable(LWComponent component) 
  {
    // Casts to ComboBox, so every editability check in this class fails for a component of another
    // type.
    return ((ComboBox) component).isEditable();
  }


  // ---------------------------------------------------------------------
  //   Private variables.
  // ---------------------------------------------------------------------

  private static final BorderPainter _COMBO_BORDER = new ComboBoxBorderPainter();

  private static final BorderPainter _BUTTON_BORDER =
        new ComboBoxButtonBorder();

  /**
   * -1 on every side, returned by getButtonInsets only for editable combo boxes.
   */
  private static final ImmInsets _BUTTON_INSETS = new ImmInsets(-1,-1, -1, -1);


  private static FixedBorderPainter _sFieldPainter;
  private static Painter _sComboButtonPainter;

}
