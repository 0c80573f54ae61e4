/*
 * Supplies the alert pane's look: its error, warning and information images are looked up under
 * fixed keys in the component's UI defaults, and its message insets and icon gap are fixed
 * constants. The buttons live in one container that createButtonContainer builds with an
 * AlertRowLayout and stores in a field. The add, remove, remove-all and cell-size methods all work
 * on that stored container, so createButtonContainer must run before any of them.
 */
package oracle.ewt.laf.generic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import oracle.ewt.UIDefaults;
import oracle.ewt.alert.AlertRowLayout;
import oracle.ewt.alert.BaseAlertPane;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.AlertUI;
import oracle.ewt.util.ImmInsets;

/**
* The generic implementation of AlertUI an interface that
* supplies the UI delegate of alert.
*/
public class GenericAlertUI extends BasicComponentUI implements AlertUI
{
  /**
  * Constructor for GenericAlertUI
  */
  public GenericAlertUI(LWComponent owner)
  {
    super(owner);
  }

  public Image getStopIcon(LWComponent component)
  {
    UIDefaults uiDefaults = getUIDefaults(component);

    return uiDefaults.getImage("Alert.errorImage");
  }

  public Image getCautionIcon(LWComponent component)
  {
    UIDefaults uiDefaults = getUIDefaults(component);

    return uiDefaults.getImage("Alert.warningImage");
  }

  public Image getNoteIcon(LWComponent component)
  {
    UIDefaults uiDefaults = getUIDefaults(component);

    return uiDefaults.getImage("Alert.informationImage");
  }

  public ImmInsets getMessageInsets(LWComponent component)
  {
    return _MESSAGE_INSETS;
  }

  public int getMessageIconDelta(LWComponent component)
  {
    return _MESSAGE_ICON_DELTA;
  }

  public LWComponent createButtonContainer(BaseAlertPane alert)
  {
    // Each call replaces the stored container, so later button calls affect only the newest one.
    _buttonContainer = new LWComponent();
    _buttonContainer.setLayout(new AlertRowLayout());
    return _buttonContainer;
  }

  public void addUserButton(LWComponent component, String name, Component button)
  {
    // The name is handed to add together with the button.
    _buttonContainer.add(name, button);
  }

  public void removeUserButton(LWComponent component, Component button)
  {
    _buttonContainer.remove(button);
  }

  public void removeAllButtons(LWComponent component)
  {
    _buttonContainer.removeAll();
  }

  public Dimension getButtonCellSize(boolean useWidest)
  {
    // The cast relies on the layout still being the AlertRowLayout set in createButtonContainer;
    // the 1.5 scaling truncates, so a natural width of 61 becomes 91.
    Dimension result = (((AlertRowLayout)_buttonContainer.getLayout()).getNaturalCellSize(_buttonContainer,useWidest));
    // increase the width by 50%
    result.width = (int)(1.5 * result.width);
    return result;
  }

  private LWComponent _buttonContainer;
  private static final int  _MESSAGE_ICON_DELTA = 10;
  private static final ImmInsets _MESSAGE_INSETS = new ImmInsets(0,0,5,0);
}
