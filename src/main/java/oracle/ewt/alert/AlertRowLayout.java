/*
 * Arranges alert buttons in one row of equal cells: Yes, then No, then every other child in
 * container order, then Cancel, then Help. addLayoutComponent records which child came in under
 * each of the four constraint names, and removeLayoutComponent forgets it. getComponentEnumeration
 * hands out an Enum that walks the children in that order. Cell size comes from the AlertUI of the
 * nearest enclosing BaseAlertPane, or from the superclass when there is none.
 */
package oracle.ewt.alert;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.AlertUI;

public class AlertRowLayout extends EqualRowLayout
{

  public static final String CONSTRAINT_YES = "Yes";
  public static final String CONSTRAINT_NO = "No";
  public static final String CONSTRAINT_CANCEL = "Cancel";
  public static final String CONSTRAINT_HELP = "Help";

  public static final int ALIGN_START = 0;
  public static final int ALIGN_CENTER = 1;
  public static final int ALIGN_END = 2;

  public AlertRowLayout() { this(ALIGN_CENTER); }
  public AlertRowLayout(int alignment)
  {
    super(_DEFAULT_GAP, alignment, 1);
  }

  /**
   * Any other name leaves the four slots unchanged, so that child is placed in the middle group. A
   * second child under the same name replaces the first in its slot, which moves the earlier child
   * into the middle group.
   */
  public void addLayoutComponent(String name, Component comp)
  {
    if (CONSTRAINT_YES.equals(name))
    {
      _yesComponent = comp;
    }
    else if (CONSTRAINT_NO.equals(name))
    {
      _noComponent = comp;
    }
    else if (CONSTRAINT_CANCEL.equals(name))
    {
      _cancelComponent = comp;
    }
    else if (CONSTRAINT_HELP.equals(name))
    {
      _helpComponent = comp;
    }
    super.addLayoutComponent(name, comp);
  }

  public void removeLayoutComponent(Component comp)
  {
    if (_yesComponent == comp)
    {
      _yesComponent = null;
    }
    else if (_noComponent == comp)
    {
      _noComponent = null;
    }
    else if (_cancelComponent == comp)
    {
      _cancelComponent = null;
    }
    else if (_helpComponent == comp)
    {
      _helpComponent = null;
    }
    super.removeLayoutComponent(comp);
  }

  /**
   * Skips the AlertUI lookup in getCellSize below, so this always returns the superclass size,
   * even inside an alert pane.
   */
  public Dimension getNaturalCellSize(Container parent, boolean vertical)
  {
    return super.getCellSize(parent, vertical);
  }

  /**
   * The _stage field always holds the stage of the element the next nextElement call will return.
   * It is computed ahead of time, so hasMoreElements only compares it with _DONE_STAGE.
   */
  class Enum implements Enumeration
  {
    public Enum(Container parent)
    {
      _count = parent.getComponentCount();
      _target = parent;
      _stage = _nextStage(_START_STAGE);
    }
    public boolean hasMoreElements()
    {
      if (_stage == _DONE_STAGE)
        return false;
      else
        return true;
    }
    public Object nextElement() throws NoSuchElementException
    {
      Component next = null;
      switch (_stage)
      {
      case _YES_STAGE:
        next = _yesComponent;
        break;
      case _NO_STAGE:
        next = _noComponent;
        break;
      case _EVERYTHING_ELSE_STAGE:
        next = _target.getComponent(_index);
        break;
      case _CANCEL_STAGE:
        next = _cancelComponent;
        break;
      case _HELP_STAGE:
        next = _helpComponent;
        break;
      }
      _stage = _nextStage(_stage);
      // A slot cleared after its stage was chosen gives a null here, and the call then throws.
      if (next == null)
        throw new NoSuchElementException();
      return next;
    }
    /**
     * Each case relies on fall-through: it returns its own stage if that component exists,
     * otherwise it drops into the next case. Example with only Cancel set and plain children A and
     * B: START falls through to the scan, which finds A; after A the index moves to 1 and finds B;
     * after B the scan ends, so the result is CANCEL; next, Help is null, so the result is DONE.
     */
    private int _nextStage(int current)
    {
      switch (current)
      {
      case _START_STAGE:
        // try to show Yes first
        if (_yesComponent != null)
        {
          return _YES_STAGE;
        }
      case _YES_STAGE:
        // then No
        if (_noComponent != null)
        {
          return _NO_STAGE;
        }
      case _EVERYTHING_ELSE_STAGE:
        // step past the child just returned
        if (current == _EVERYTHING_ELSE_STAGE)
          _index++;
      case _NO_STAGE:
        // go look for a child we don't know
        int childCount = _target.getComponentCount();
        while (_index < childCount)
        {
          Component testComp = _target.getComponent(_index);
          // Tracked buttons are skipped here because they are returned in their own stages.
          if (!_isBuiltInComponent(testComp))
          {
            return _EVERYTHING_ELSE_STAGE;
          }
          _index++;
        }
        // top off with Cancel
        if (_cancelComponent != null)
        {
          return _CANCEL_STAGE;
        }
      case _CANCEL_STAGE:
        // if all else fails, send for Help
        if (_helpComponent != null)
        {
          return _HELP_STAGE;
        }
      case _HELP_STAGE:
        // and that's the end of that
      default:
        return _DONE_STAGE;
      }
    }
    private Container _target;
    private int _index;
    private int _count;
    private int _stage;
  }

  boolean _isBuiltInComponent(Component test)
  {
    if (test == _yesComponent ||
        test == _noComponent ||
        test == _cancelComponent ||
        test == _helpComponent)
    {
      return true;
    }
    return false;
  }

  protected Enumeration getComponentEnumeration(Container parent)
  {
    return new Enum(parent);
  }

  /**
   * Starts from the parent's parent and climbs to the first BaseAlertPane, so buttons in an alert
   * use the size its UI chooses.
   */
  protected Dimension getCellSize(Container parent, boolean vertical)
  {
    // get the AlertUI
    Component parent2 = parent.getParent();
    AlertUI au = null;
    while (parent2 != null)
    {
      if (parent2 instanceof BaseAlertPane)
      {
        au = (AlertUI)((LWComponent)parent2).getUI();
        break;
      }
      parent2 = parent2.getParent();
    }
    // ask the AlertUI?
    if (au != null)
    {
      return au.getButtonCellSize(vertical);
    }
    // default
    return super.getCellSize(parent, vertical);
  }

  Component _yesComponent;
  Component _noComponent;
  Component _cancelComponent;
  Component _helpComponent;

  private static final int _DEFAULT_GAP = 8;

  /**
   * Stages are numbered in visiting order. _START_STAGE is only passed into _nextStage and is
   * never stored in _stage.
   */
  static final int _START_STAGE = -1;
  static final int _YES_STAGE = 0;
  static final int _NO_STAGE = 1;
  static final int _EVERYTHING_ELSE_STAGE = 2;
  static final int _CANCEL_STAGE = 3;
  static final int _HELP_STAGE = 4;
  static final int _DONE_STAGE = 5;
}
