/*
 * Supplies the painters, borders, insets and drop-down behavior for a choice control in this look
 * and feel. getPainter builds one layered painter that every instance shares, while the arrow
 * button painter is cached per instance from the UI defaults. showDropDown caps the list's rows at
 * the item count and then tries placements in a fixed order through tryPopupStrategy. That method
 * first offers the tryAlternateStrategy hook a chance, then runs its own sequence of PopupUtils
 * calls. The first call that returns a non-null owner ends the search.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.laf.basic.ChoiceList;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.ChoiceUI;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ImmInsets;

public class OracleChoiceUI extends OracleComponentUI implements ChoiceUI
{
  public OracleChoiceUI(LWComponent component)
  {
    super(component);
  }

  // ---------------------------------------------------------------------
  //   ChoiceUI implementation.
  // ---------------------------------------------------------------------

  public Painter getPainter(LWComponent component)
  {
    // Built once and stored in a static field, so every choice shares the same painter whatever
    // component is passed. It layers an aligned image-set button with a border of 0, 0, 0, 2 and
    // joins it with a disabling truncating text painter. A focus painter and an outer border of 1,
    // 3, 1, 1 wrap the result.
    if(_sChoicePainter == null)
    {
      Painter buttonPainter = new AlignmentPainter(OracleUIUtils.getImageSetPainter());

      buttonPainter = new DirectionalBorderPainter(buttonPainter,
                                                   0, 0, 0, 2,
                                                   false);

      Painter ctrlPainter = new PainterJoiner(buttonPainter,
                                              new DisablingPainter(OracleUIUtils.getTruncatingTextPainter()),
                                              13,
                                              true);
      ctrlPainter = new OracleFocusPainter(ctrlPainter,
                                           0, 0, 0, 0);

      ctrlPainter = new DirectionalBorderPainter(ctrlPainter,
                                                 1, 3, 1, 1);
      _sChoicePainter = ctrlPainter;
    }

    return _sChoicePainter;
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    // The border is the same no matter what orientation we're in.
    return _CHOICE_BORDER_PAINTER;
  }

  public Painter getButtonPainter(LWComponent component)
  {
    // Cached per UI instance and built from the first component passed in, so later calls with a
    // different component get the same painter.
    if (_buttonPainter == null)
    {
       _buttonPainter = _createButtonPainter(component);
    }
    return _buttonPainter;
  }

  public BorderPainter getButtonBorderPainter(LWComponent component)
  {
    // The border is the same no matter what orientation we're in.
    return _BUTTON_BORDER_PAINTER;
  }

  public ImmInsets getSelectionInsets(LWComponent component)
  {
    return ImmInsets.getEmptyInsets();
  }

 public int getTextInset(LWComponent component)
  {
    return _TEXT_INSET;
  }

  public ImmInsets getButtonInsets(LWComponent component)
  {
    return ImmInsets.getEmptyInsets();
  }

  public LWDataSourceList createList(LWComponent component,
                                     OneDDataSource    dataSource)
  {
    // Casts to LWDataSourceChoice, so any other component type fails here; the popup border comes
    // from getListBorderPainter, which subclasses override.
    ChoiceList list = new ChoiceList((LWDataSourceChoice)component,
                                     dataSource,
                                     _DEFAULT_ROWS);
    list.setBorderPainter(getListBorderPainter(component));
    return list;
  }


  public boolean showDropDown(LWComponent component,
                              LWDataSourceList list,
                              int menuWidth)
  {
    LWDataSourceChoice choice = (LWDataSourceChoice)component;

    int     itemCount = choice.getItemCount();

    // An empty choice shows no drop-down and reports false.
    if (itemCount == 0 ) 
      return false;

    int rows = list.getRows();

    // The list never asks for more rows than there are items, e.g. 8 rows with 3 items becomes 3,
    // which fixes the preferred height computed next.
    if (rows > itemCount)
      rows = itemCount;

    Dimension idealDimension = list.getPreferredSize(rows);
    Dimension choiceSize = choice.getSize();
    Rectangle currentBounds = choice.getBounds();

    // The popup takes the list's ideal height but starts from the choice's own width.
    choiceSize.height = idealDimension.height;
    int maxWidth = choiceSize.width;

    final int popDX;
    int xOffset = 0;

    final int arrowWidth = 1;
    // Width left after the menu width and one pixel for the arrow, e.g. a 100-wide choice with
    // menuWidth 20 leaves 79.
    int remainingWidth = maxWidth - menuWidth - arrowWidth;

    // In reading direction 2 the popup is offset by menuWidth, and xOffset also works out to
    // menuWidth (maxWidth - (maxWidth - menuWidth - 1) - 1), clamped to 0. Otherwise the list's
    // right edge lines up with the remaining width, e.g. 79 - 60 gives popDX 19, or -11 for a
    // 90-wide list.
    if (choice.getActualReadingDirection() == 2)
    {
      popDX = menuWidth;
      xOffset = maxWidth - remainingWidth - arrowWidth;
      if (xOffset < 0)
        xOffset = 0;
    }
    else
    {
      // xOffset remains 0
      popDX = remainingWidth - idealDimension.width;
    }

    // When the list is wider than the remaining width, the first try widens bounds and size to the
    // list's ideal width, capped at the remaining width. On failure the bounds are read again, so
    // that widening and the location set inside tryPopupStrategy do not carry into the next
    // attempt.
    if(remainingWidth < idealDimension.width)
    {
      currentBounds.width = idealDimension.width;
      choiceSize.width = idealDimension.width;

      if(tryPopupStrategy(choice, list, currentBounds, choiceSize,
                          new Dimension(remainingWidth, choiceSize.height),
                          popDX, rows))
        return true;
      else
        currentBounds = choice.getBounds();
    }

    // Second attempt: the size is cut to the remaining width and also serves as the maximum,
    // positioned at xOffset, which is 0 unless the reading direction is 2.
    choiceSize.width = remainingWidth;

    if(tryPopupStrategy(choice, list, currentBounds, choiceSize, choiceSize, xOffset, rows))
      return true;

    // Fall back to plain placements relative to the choice.
    int align = 15;

    // These fallbacks use the overload without a maximum size. x equals xOffset here, because the
    // last tryPopupStrategy call left currentBounds at that x. The order is y -4 with align 15, y
    // -4 with align 18, then y 4 with align 19.
    currentBounds.setLocation(currentBounds.x, -4);

    if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          align) !=null)
     {
      return true;
    }

    align = 18;
    PopupOwner owner = PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                           align);
    if( owner != null)
      return true;

    align = 19;
    currentBounds.setLocation(currentBounds.x, 4);

    owner = PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          align);
    if( owner != null)
      return true;

    if( owner == null) return false;
    return true;
  }


  protected BorderPainter getListBorderPainter(LWComponent component)
  {
    return OraclePopupMenuBorder.getPopUpBorderPainter();
  }

  /**
   * Hook that tryPopupStrategy calls before its own placements; returning true stops the search,
   * and this base version never places anything.
   */
  protected boolean tryAlternateStrategy(LWDataSourceChoice choice,
                                         LWDataSourceList list,
                                         Rectangle currentBounds,
                                         Dimension choiceSize,
                                         Dimension maxDimension,
                                         int popDX,
                                         int rows)

  {return false;}

 /**
  * Returns true on the first placement that succeeds: the hook, then x popDX with y at -shift, -4,
  * 4, 0 and 0, using align 18, 18, 19, 18 and 19. It returns false if all fail, and currentBounds
  * is left at the last location tried.
  */
 protected boolean tryPopupStrategy(LWDataSourceChoice choice,
                                         LWDataSourceList list,
                                         Rectangle currentBounds,
                                         Dimension choiceSize,
                                         Dimension maxDimension,
                                         int popDX,
                                         int rows)


{
  // roughly figure out what row the *first* displayed row of the menu
  // will be showing up on... set popY accordingly so that that row
  // lines up with the choice position
  int visIx = list.getSelectedIndex();

  visIx = visIx - list.getFirstVisibleIndex();

  // Clamping covers a selected index before the first visible row, including a negative one, and
  // one beyond the displayed rows.
  if (visIx < 0)  visIx = 0;
  if (visIx > rows - 1) visIx = rows - 1;

  // E.g. selected 5, first visible 2, rows 8, row height 16: visIx is 3 and shift is 48, so the
  // first placement sets y to -48.
  final int shift = visIx * list.getRowHeight();

  if( tryAlternateStrategy(choice,
                                    list,
                                    currentBounds,
                                    choiceSize,
                                    maxDimension,
                                    popDX,
                                    rows))
    return true;

  currentBounds.setLocation(popDX, -shift);

  if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          maxDimension,
                                          18) !=null)
  {
    return true;
  }

  currentBounds.setLocation(popDX, -4);

  if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          maxDimension,
                                          18) !=null)
  {
    return true;
  }

   currentBounds.setLocation(popDX, 4);

    if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          maxDimension,
                                          19) !=null)
    {
      return true;
    }

   currentBounds.setLocation(popDX, 0);

    if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          maxDimension,
                                          18) !=null)
    {
      return true;
    }

   currentBounds.setLocation(popDX, 0);

    if (PopupUtils.displayPopupRelativeTo(choice, list, currentBounds,
                                          choiceSize,
                                          maxDimension,
                                          19) !=null)
    {
      return true;
    }

  return false;
}
private Painter _createButtonPainter(LWComponent component)
  {
    // The image comes from the "Choice.arrow" entry of the component's UI defaults, is wrapped in
    // a synthesizing image set with argument 1, and is then aligned.
    SynthesizingImageSet buttonImage = new SynthesizingImageSet(
                          getUIDefaults(component).getImage("Choice.arrow"), 
                          1);
    return new AlignmentPainter(new ImageSetPainter(buttonImage));
  }


  private static final BorderPainter _CHOICE_BORDER_PAINTER =
                                      new OracleChoiceBorderPainter();

  private static final BorderPainter _BUTTON_BORDER_PAINTER =
                                      new OracleChoiceButtonBorder();



  // Space around text in text field case.
  private static final int _TEXT_INSET = 2;

  /**
   * Row count given to each new ChoiceList in createList.
   */
  private static final int _DEFAULT_ROWS = 8;

  /**
   * Per-instance cache filled by getButtonPainter; unlike _sChoicePainter it is not shared across
   * instances.
   */
  private Painter _buttonPainter;


  // Lazily created.
  private static Painter _sChoicePainter;

}
