package oracle.ewt.access;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 *  Base implementation of Accessibility support for an EWT lightweight
 *  component.
 */
public class AccessibleLWComponent extends AccessibleComponentImpl
{
  /**
   *   Constructs a AccessibleLWComponent implementation for
   *   an LWComponent that does not implement Accessible.
   * @param component the lightweight component with which this object is
   *  associated
   **/
  public AccessibleLWComponent(LWComponent component)
  {
    // Only an LWComponent can be passed here, which is what lets _getLWComponent cast without a
    // check.
    super(component);
  }


  //===================================================================
  //===                     LWComponent Accessor                    ===
  //===================================================================


  private LWComponent _getLWComponent()
  {
    return (LWComponent)getComponent();
  }


  //===================================================================
  //===                  AccessibleContext Overrides                ===
  //===================================================================


  /**
   *   Gets the accessible name of this object.  This should almost never
   *   return <code>java.awt.Component</code>.getName(), as that generally
   *   isn't a localized name, and doesn't have meaning for the user.  If the
   *   object is fundamentally a text object (e.g. a menu item), the accessible
   *   name should be the text of the object (e.g. "save").
   *   If the object has a tooltip, the tooltip text may also be an
   *   appropriate String to return.
   *   @return the localized name of the object
   **/
  public String getAccessibleName()
  {
    // The lookup order is: explicitly set name, border title, the labelling component's accessible
    // name, then the "Label" paint data. The first non-null value wins, and the result is null if
    // none is found.
    String accessibleName = this.accessibleName;
    // came from base class

    LWComponent component = _getLWComponent();

    if (accessibleName == null)
    {
      // getBorderTitle returns null in this class, so this step contributes only where a subclass
      // overrides it.
      accessibleName = getBorderTitle(component.getBorderPainter());
    }

    if (accessibleName == null)
    {
      Component label = AccessibleUtils.getLabeledBy(component);
      String labelText = null;

      // A label that is not Accessible, or that has no context, is skipped.
      if (label instanceof Accessible)
      {
        AccessibleContext ac =
          ((Accessible)label).getAccessibleContext();
        if (ac != null)
          labelText = ac.getAccessibleName();
      }

      if (labelText != null)
        accessibleName = labelText;
    }

    if (accessibleName == null)
    {
      // retrieve label
      Object label = component.getPaintContext().getPaintData("Label");

      // Paint data that is not a String is ignored.
      if (label instanceof String)
      {
        accessibleName = (String)label;
      }
    }

    return accessibleName;
  }


  /**
   *   Gets the accessible description.  This is generally similar to object
   *   tooltip text, but might be more (e.g. "Save the file to disk") or less
   *   verbose (e.g. "Save").  There is no default value for accessible
   *   descriptions.
   *   @return the localized description of the object
   **/
  public String getAccessibleDescription()
  {
    // The lookup order is: explicitly set description, a String tooltip value, then the labelling
    // component's accessible description.
    String accessibleDescription = this.accessibleDescription;
    // from base class

    LWComponent component = _getLWComponent();

    if (accessibleDescription == null)
    {
      Object tooltipValue = component.getToolTipValue();

      if (tooltipValue instanceof String)
        accessibleDescription = (String)tooltipValue;
    }

    if (accessibleDescription == null)
    {
      Component label = AccessibleUtils.getLabeledBy(component);
      String labelText = null;

      if (label instanceof Accessible)
      {
        AccessibleContext ac =
          ((Accessible)label).getAccessibleContext();
        if (ac != null)
          labelText = ac.getAccessibleDescription();
      }

      if (labelText != null)
        accessibleDescription = labelText;
    }

    return accessibleDescription;
  }


  @Override
  public javax.accessibility.AccessibleRole getAccessibleRole()
  {
    return javax.accessibility.AccessibleRole.PANEL;
  }



  /**
   *    Gets the state of this object.
   *    @see AccessibleState
   *    @return an instance of AccessibleStateSet containing the current set
   *    of states of the object.
   **/
  @Override
  public javax.accessibility.AccessibleStateSet getAccessibleStateSet()
  {
    // The states below are only ever added to the set from AccessibleUtils, never removed.
    AccessibleStateSet states = super.getAccessibleStateSet();

    LWComponent component = _getLWComponent();

    if (component.hasFocus())
    {
      states.add(AccessibleState.FOCUSED);
    }

    if (!component.isTransparent())
    {
      states.add(AccessibleState.OPAQUE);
    }

    int paintState = component.getPaintContext().getPaintState();

    // paint state bit 8 is reported as checked
    if ((paintState & 8) != 0)
    {
      states.add(AccessibleState.CHECKED);
    }

    // paint state bit 2 is reported as armed
    if ((paintState & 2) != 0)
    {
      states.add(AccessibleState.ARMED);
    }

    return states;
  }

  protected String getBorderTitle(BorderPainter painter)
  {
    return null;
  }


}
