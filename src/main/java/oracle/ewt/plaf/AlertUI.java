package oracle.ewt.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import oracle.ewt.alert.BaseAlertPane;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ImmInsets;

/**
 * Must be implemented by UI classes that implement the alert panes.
 * 
 * @see oracle.ewt.alert.BaseAlertPane
 */
public interface AlertUI extends ComponentUI
{
  public Image getStopIcon(LWComponent component);
  public Image getCautionIcon(LWComponent component);
  public Image getNoteIcon(LWComponent component);

  /**
   * Insets around the message, and the gap between the icon and the message.
   */
  public ImmInsets getMessageInsets(LWComponent component);
  public int getMessageIconDelta(LWComponent component);

  /**
   * Creates the container that holds the alert's buttons; the user buttons are
   * added to it and removed from it through this UI.
   */
  public LWComponent createButtonContainer(BaseAlertPane alert);
  public void addUserButton(LWComponent component, String name, Component button);
  public void removeUserButton(LWComponent component, Component button);
  public void removeAllButtons(LWComponent component);

  public Dimension getButtonCellSize(boolean useWidest);
}
