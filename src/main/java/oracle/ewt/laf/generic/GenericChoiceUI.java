/*
 * Supplies the look of a drop-down choice control and decides where its list pops up. The choice
 * and button painters are built lazily into static fields on first request and then shared by
 * every instance, so the UIDefaults of whichever component asks first shape them. createList
 * builds the drop-down with the class's default row count and list border, and showDropDown later
 * places that list. It sizes the list, then tries a series of offsets through _tryPopupStrategy
 * and PopupUtils.displayPopupRelativeTo, and stops at the first call that returns an owner.
 */
package oracle.ewt.laf.generic;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.laf.basic.ChoiceList;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.painter.PainterStacker;
import oracle.ewt.plaf.ChoiceUI;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ImmInsets;

/**
 * UI delegate for Choice.<p>
 * A Choice UI delegate knows how to draw a Choice.
 *
 */
public class GenericChoiceUI extends BasicComponentUI
  implements ChoiceUI
{
  public GenericChoiceUI(LWComponent component)
  {
    super(component);
  }  
  
  public Painter getPainter(LWComponent component)
  {
    // Built only once; every later call, for any component, returns this same painter whatever
    // that component's UIDefaults hold.
    if (_sChoicePainter == null)
    {
      UIDefaults uiDefaults = getUIDefaults(component);
      Painter defaultTextPainter = uiDefaults.getPainter(BasicLookAndFeel.DEFAULT_TEXT_PAINTER);

      // A fixed 1-pixel border on each side wraps a joiner of the padded image-set painter and a
      // stack of background fill under text. Both fill and text take their colour from paint-state
      // bit 0x20, where the GenericFocusColorChange and GenericFocTextColorChange classes switch
      // to the highlight colours.
      _sChoicePainter = 
      new FixedBorderPainter(

        new PainterJoiner(
          new DirectionalBorderPainter(   
            new AlignmentPainter(  
              uiDefaults.getPainter(
                LookAndFeel.IMAGE_SET_PAINTER)),
                  0, 0, 0, 2, false),

          new PainterStacker(

              new AndOrStatePainterSwitcher(
                new GenericFocusColorChange(FilledRectPainter.getPainter()),
                      null,
                      0x20, 0x20,
                      0, 0),

              new GenericFocTextColorChange(defaultTextPainter)),

            13, true),

        1, 1, 1, 1);                 
      }

    return _sChoicePainter;
  }

  public Painter getButtonPainter(LWComponent component)
  {
    if (_sButtonPainter == null)
    {
      // Lazily built static shared by all instances, so choiceStrip.gif is loaded only on the
      // first call.
      _sButtonPainter = new AlignmentPainter(
        new ImageSetPainter(
          new ImageStrip(
            GenericLookAndFeel.getImage("choiceStrip.gif"),
            1)));
    }
    
    return _sButtonPainter;
  }
  
  /**
   * Return the object used to paint the border of the "button" in
   * an Choice.
   * 
   * @param component Choice component
   * @return An BorderPainter object.
   */
  public BorderPainter getButtonBorderPainter(LWComponent component)
  {
    return _BUTTON_BORDER_PAINTER;
  }
  
  
  public ImmInsets getSelectionInsets(LWComponent component) 
  {
    return _SELECTION_INSETS;
  }

  /**
   * Gets the inset for the editable text field component of the 
   * Choice component.
   * 
   * @param component Choice component
   * @return The inset.
   */
  public int getTextInset(LWComponent component)
  {
    return _TEXT_INSET; 
  }
                    
  public ImmInsets getButtonInsets(LWComponent component)
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Creates a drop down list.
   */
  public LWDataSourceList createList(
    LWComponent component, 
    OneDDataSource dataSource)
  {
    // The cast means only an LWDataSourceChoice can be passed here; any other component throws
    // ClassCastException. The list starts with _DEFAULT_ROWS visible rows.
    ChoiceList choiceList = 
      new ChoiceList(
                   (LWDataSourceChoice)component, 
                   dataSource,
                   _DEFAULT_ROWS);
    // Going through the protected getListBorderPainter lets a subclass change the list border
    // without overriding createList.
    choiceList.setBorderPainter(getListBorderPainter(component));
    return choiceList;
  }
  
  /**
   * Handles determining where to display the drop down list.
   */
  public boolean showDropDown(
    LWComponent component, 
    LWDataSourceList list,
    int  textFieldX)
  {
    LWDataSourceChoice dataSourceChoice = (LWDataSourceChoice)component;
    int numItems = dataSourceChoice.getItemCount();
    // if we have no items no need to display the popup
    if(numItems == 0)
    {
      return false;
    }
    
    int          numRows     = list.getRows();
    // Shows no more rows than there are items; 8 list rows and 3 items size the list for 3.
    if (numRows > numItems)
    {
      numRows = numItems;
    }
    
    // set list size
    Dimension preferredSize   = list.getPreferredSize(numRows);
    // editorSize is the choice's own size with its height replaced by the list's preferred height;
    // it is then passed as the requested popup size.
    Dimension editorSize      = dataSourceChoice.getSize(); 
    Rectangle bounds          = dataSourceChoice.getBounds();
    editorSize.height         = preferredSize.height;
    
    int                 gap     = 0;
    int                 xOffset = gap;
    // Kept because editorSize.width may be widened below and must be put back before the second
    // attempt.
    int                 originalWidth = editorSize.width;
    
    // reading direction 2 is right-to-left
    if(dataSourceChoice.getActualReadingDirection() == 2)
    {
      // For right-to-left the list is offset to the text field's x position supplied by the
      // caller.
      xOffset               = textFieldX;
      gap                   = editorSize.width - originalWidth - 1;
      // Do not let gap go negative
      if (gap < 0)
      {
        gap = 0;
      }
    }
    else
    {          
      // Left-to-right offset is negative when the list is wider than the editor, shifting it left
      // by the difference; an editor 100 wide and a list wanting 140 give -40.
      xOffset               = originalWidth - preferredSize.width; 
    }
    
    // if the list is wider than the editor then adjust the width of the list
    if(originalWidth < preferredSize.width)
    {
      // This first attempt asks for the list's full preferred width and passes the editor's
      // original width as the fallback size.
      bounds.width          = preferredSize.width; 
      
      editorSize.width      = preferredSize.width;
      
      Dimension fallbackSize = new Dimension(originalWidth, 
                                             editorSize.height);
      if(_tryPopupStrategy(dataSourceChoice,
                 list, 
                 bounds, 
                 editorSize,
                 fallbackSize,
                 xOffset,
                 numRows) == true)
      {
        return true;
      }
      // _tryPopupStrategy has moved bounds on every attempt, so the choice's bounds are read again
      // before the next strategy.
      bounds = dataSourceChoice.getBounds();               
    }
    
    editorSize.width        = originalWidth;
    // The second attempt uses the editor's width, passes the same Dimension as both requested and
    // fallback size, and offsets x by gap rather than xOffset.
    Dimension popupSize     = editorSize;
    if(_tryPopupStrategy(dataSourceChoice,
               list, 
               bounds, 
               editorSize,
               popupSize,
               gap,
               numRows) == true)
    {
      return true;
    }
    
    // Fallback placements
    int indexToTry = 15;
    // Last resorts keep whatever x the previous attempt left in bounds and try fixed vertical
    // offsets, first -4 with two placement indices, then 4.
    bounds.setLocation(bounds.x, -4);
    PopupOwner placedOwner = 
      PopupUtils.displayPopupRelativeTo(dataSourceChoice, list, bounds, 
                                        editorSize, indexToTry);
    if(placedOwner != null)
    {
      return true;
    }
    indexToTry = 18;
    placedOwner = PopupUtils.displayPopupRelativeTo(dataSourceChoice, list,   
                                                    bounds,   
                                                    editorSize, indexToTry);
	   if(placedOwner != null)
    {
      return true;
    }
    
    bounds.setLocation(bounds.x, 4);    
    placedOwner = PopupUtils.displayPopupRelativeTo(dataSourceChoice, list,   
                                           bounds, editorSize, 
                                           19);
	   if(placedOwner != null)
    {
      return true;
    }
    
    // Reached only when every placement returned null, so false tells the caller that nothing was
    // shown.
    if(placedOwner == null)
    {
      return false;
    }

    return true;
  }
  
  /**
   * Protected so subclasses can supply a different drop-down border.
   */
  protected BorderPainter getListBorderPainter(LWComponent component)
  {
    return _LIST_BORDER_PAINTER;
  }
  
  /**
   * Tries five placements in turn and returns true at the first that yields an owner. Each attempt
   * overwrites the location of the caller's bounds with (xOffset, y), so callers must not rely on
   * that rectangle afterwards.
   */
  private boolean _tryPopupStrategy(LWDataSourceChoice choice,
                                    LWDataSourceList   list,
                                    Rectangle           bounds,
                                    Dimension           popupSize,
                                    Dimension           fallbackSize,
                                    int                 xOffset,
                                    int                 numRows)
  {
     // simple case, put it below
    int    indexToTry = 18;
    bounds.setLocation(xOffset, bounds.height);
    if (PopupUtils.displayPopupRelativeTo(choice, list, bounds,
                                           popupSize, fallbackSize,
                                           indexToTry) != null) 
    {
      return true;
    }

    // try above
    indexToTry = 16;
    bounds.setLocation(xOffset, 0);                    
    if (PopupUtils.displayPopupRelativeTo(choice, list, bounds,
                                           popupSize, fallbackSize,
                                           indexToTry) != null) 
    {
      return true;
    }

    // try with the selected row over the editor
    int selectedRow = 
      list.getSelectedIndex() - list.getFirstVisibleIndex();
    if(selectedRow < 0)
    {
      selectedRow = 0;
    }
    if(selectedRow > numRows)
    {
      selectedRow = numRows;
    }
    int rowHeight = list.getRowHeight();
    int heightOfSelectedRow = selectedRow * rowHeight;
    
    indexToTry = 18;
    
    bounds.setLocation(xOffset, -heightOfSelectedRow);
    if (PopupUtils.displayPopupRelativeTo(choice, list, bounds,
                                           popupSize,  fallbackSize,
                                           indexToTry) != null) 

    {
      return true;
    }
    
    // try with no offset
    indexToTry = 18;
    // Same location as the attempt above it, but with the placement index used for the first
    // attempt.
    bounds.setLocation(xOffset, 0);
        
    if (PopupUtils.displayPopupRelativeTo(choice, list, bounds,
                                           popupSize,  fallbackSize,
                                           indexToTry) != null) 
    {
      return true; 
    }
    indexToTry = 19;
    // Final attempt at the same location with yet another placement index; false means all five
    // failed.
    bounds.setLocation(xOffset, 0);
    if (PopupUtils.displayPopupRelativeTo(choice, list, bounds,
                                           popupSize,  fallbackSize,
                                           indexToTry) != null) 
    {
      return true; 
    }
    return false;
  }
  
  
  // Choice level border UI delegates
  private static final BorderPainter     _BUTTON_BORDER_PAINTER =
    new GenericButtonPainter(null, true);     

  // DropDown's border UI delegate
  private static final BorderPainter     _LIST_BORDER_PAINTER =
    new GenericRectanglePainter();
  
  private static final ImmInsets         _SELECTION_INSETS =
    new ImmInsets(1, 1, 1, 1);

  private static final int               _DEFAULT_ROWS = 8;           
  private static final int               _TEXT_INSET = 2;
  private static Painter                 _sChoicePainter;
  private static Painter                 _sButtonPainter;
}
