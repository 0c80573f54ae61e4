/*
 * Supplies an alert's look: icons named in the UI defaults, a FixedBorderPainter of 8 on each
 * side, message insets mirrored by reading direction, and the button area. createButtonContainer
 * must run before any other button method, because it creates the three ButtonBar panes those
 * methods use, and each call replaces the panes held in instance fields. Buttons are placed by
 * identifier: Help goes to the help pane, other buttons go to the main pane, and Cancel moves
 * between the main and cancel panes through _updateCancelButton, depending on which other buttons
 * exist.
 */
package oracle.ewt.laf.oracle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.LayoutManager;

import oracle.ewt.alert.AlertRowLayout;
import oracle.ewt.alert.BaseAlertPane;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.layout.EqualLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.plaf.AlertUI;
import oracle.ewt.util.ImmInsets;

public class OracleAlertUI extends OracleComponentUI
  implements AlertUI
{
  public OracleAlertUI(LWComponent alert)
  {
    super(alert);
  }
  
  public Image getStopIcon(LWComponent alert)
  {
    return getUIDefaults(alert).getImage("Alert.errorImage");
  }

  public Image getCautionIcon(LWComponent alert)
  {
    return getUIDefaults(alert).getImage("Alert.warningImage");
  }

  public Image getNoteIcon(LWComponent alert)
  {
    return getUIDefaults(alert).getImage("Alert.informationImage");
  }

  public BorderPainter getDefaultBorderPainter(LWComponent alert)
  {
    return _BORDER_PAINTER;
  }

  /**
   * Direction 1 gets _MESSAGE_INSETS; any other value gets the mirrored set, in which the second
   * and fourth values (26 and 0) are swapped.
   */
  public ImmInsets getMessageInsets(LWComponent alert)
  {
    // reading direction 1 is left-to-right
    if (alert.getActualReadingDirection() == 1)
    {
      return _MESSAGE_INSETS;
    }
    return _R2L_MESSAGE_INSETS;
  }
  public int getMessageIconDelta(LWComponent c){
    return 34;
  }

  public LWComponent createButtonContainer(BaseAlertPane root)
  {
    LWComponent container = new LWComponent();
    container.setLayout(new BorderLayout());

    _mainButtonPane = new ButtonBar();
    _mainButtonPane.setLayout(_createRowLayout());

    container.add("Center", _mainButtonPane);

    // Help buttons
    _helpButtonPane = new ButtonBar();
    _helpButtonPane.setLayout(_createRowLayout());

    // Cancel button
    _cancelButtonPane = new ButtonBar();
    _cancelButtonPane.setLayout(_createRowLayout());


    // Add listener so we can adjust button sizes as
    // they get added/removed
    _mainButtonPane.addContainerListener(root);
    _helpButtonPane.addContainerListener(root);
    _cancelButtonPane.addContainerListener(root);

    // For direction 1 Cancel sits East and Help sits West; for any other direction the two sides
    // are swapped.
    if (root.getActualReadingDirection() == 1)
    {
      container.add("East", _cancelButtonPane);
      container.add("West", _helpButtonPane);
    }
    else
    {
      container.add("West", _cancelButtonPane);
      container.add("East", _helpButtonPane);
    }

    return container;
  }
  //
  // AlertUI Implementation
  //

  public void addUserButton(LWComponent alert, 
                            String         identifier,
                            Component      userButton)
  {
    // The button is first recorded in the slot for its identifier, and any other identifier, null
    // included, only raises _userButtons. Then Help goes to the help pane, Cancel is placed by
    // _updateCancelButton, and any other button re-places Cancel before joining the main pane. For
    // example, after Yes and then No are added, both slots are set, so Cancel moves to the cancel
    // pane.
    if("Cancel".equals(identifier))
    {
      _cancel = userButton;
    }
    else if("Yes".equals(identifier))
    {
      _yes = userButton;
    }
    else if("No".equals(identifier))
    {
      _no = userButton;
    }
    else if("Help".equals(identifier))
    {
      _help = userButton;
    }
    else
    {
      _userButtons ++;
    }
    
    if ("Help".equals(identifier))
    {
      _helpButtonPane.add(identifier, userButton);
    }
    else if ("Cancel".equals(identifier))
    {
      _updateCancelButton();
    }
    else
    {
      _updateCancelButton();
      _mainButtonPane.add(identifier, userButton);
    }
  }

  public void removeUserButton(LWComponent alert,
                               Component   userButton)
  {
    BaseAlertPane a = (BaseAlertPane)alert;

    // Buttons are matched by reference against the slots, and a button in none of them lowers
    // _userButtons. Removing it from all three panes reaches whichever pane holds it, and Cancel
    // is then placed again; removing No from Yes, No and Cancel sends Cancel back to the main
    // pane.
    if(_cancel == userButton)
    {
      _cancel = null;        
    } 
    else if(_yes == userButton)
    {
      _yes = null;        
    } 
    else if(_no == userButton)
    {
      _no = null;        
    } 
    else if(_help == userButton)
    {
      _help = null;        
    } 
    else
    {
      _userButtons--;        
    }
    
    _helpButtonPane.remove(userButton);
    _mainButtonPane.remove(userButton);
    _cancelButtonPane.remove(userButton);
    
    _updateCancelButton();
  }

  /**
   * Empties the panes and resets every slot and the counter, but keeps the panes themselves.
   */
  public void removeAllButtons(LWComponent alert)
  {
    _mainButtonPane.removeAll();
    _helpButtonPane.removeAll();
    _cancelButtonPane.removeAll();
    _yes     = null;
    _no      = null;
    _cancel  = null;
    _help    = null;
    _userButtons = 0;
  }

  /**
   * The cast holds because every pane gets an AlertRowLayout, and the main pane's layout measures
   * all three panes. The largest natural width and height among them are kept, and the width is
   * then raised by half, so a largest cell of 60 by 24 gives 90 by 24.
   */
  public Dimension getButtonCellSize(boolean includeInsets)
  {
    AlertRowLayout layout =
      (AlertRowLayout)_mainButtonPane.getLayout();

    Dimension mainDim =
      layout.getNaturalCellSize(_mainButtonPane, includeInsets);

    Dimension helpDim =
      layout.getNaturalCellSize(_helpButtonPane, includeInsets);

    if (helpDim.height > mainDim.height)
      mainDim.height = helpDim.height;

    if (helpDim.width > mainDim.width)
      mainDim.width = helpDim.width;

    Dimension cancelDim =
      layout.getNaturalCellSize(_cancelButtonPane, includeInsets);

    if (cancelDim.height > mainDim.height)
      mainDim.height = cancelDim.height;

    if (cancelDim.width > mainDim.width)
      mainDim.width = cancelDim.width;


    // The cast truncates, so a width of 75 becomes 112.
    mainDim.width = (int)(mainDim.width * 1.5);

    return mainDim;
  }


  //
  // Private methods
  //

  /**
   * Create a layout manager for the buttons.
   */
  private LayoutManager _createRowLayout()
  {
    // Each pane gets its own AlertRowLayout with layout alignment 2 and no gap between buttons.
    EqualLayout eql = new AlertRowLayout();
    eql.setLayoutAlignment(2);
    eql.setInteriorGap(0);
    return eql;
  }



  private void _updateCancelButton()
  {
    // Cancel goes to the cancel pane only when both Yes and No are present or when at least one
    // button with another identifier exists; otherwise it joins the main pane. Removing it from
    // both panes first stops it from being added twice.
    if(_cancel != null)
    {
      _cancelButtonPane.remove(_cancel);
      _mainButtonPane.remove(_cancel);
      if((_yes != null && _no != null) || _userButtons > 0)
      {
        _cancelButtonPane.add("Cancel",  _cancel);
      }
      else
      {
        _mainButtonPane.add("Cancel",  _cancel);
      }
    }
  }

 
  //
  // Private data
  //

  private LWComponent _mainButtonPane;
  private LWComponent _helpButtonPane;
  private LWComponent _cancelButtonPane;
  private Component   _yes;
  private Component   _no;
  private Component   _cancel;
  private Component   _help;
  /**
   * Counts buttons whose identifier is not Cancel, Yes, No or Help; removeUserButton lowers it for
   * any button not held in a slot.
   */
  private int         _userButtons;

  private static final BorderPainter _BORDER_PAINTER =
    new FixedBorderPainter(8, 8, 8, 8);

  private static final ImmInsets _MESSAGE_INSETS =
    new ImmInsets(24, 26, 32, 0);

  private static final ImmInsets _R2L_MESSAGE_INSETS =
    new ImmInsets(24, 0, 32, 26);

}
