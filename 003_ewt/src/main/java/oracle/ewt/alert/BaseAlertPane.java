package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.accessibility.AccessibleContext;

import oracle.ewt.graphics.FontUtils;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.plaf.AlertUI;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.ImmInsets;

/**
 * An alert pane.
 * An pane which shows an alert message of a specified type and
 * adds buttons to represent the choices within the current <code>AlertContext</code>.
 */
public class BaseAlertPane
  extends LWComponent
  implements KeyListener, ContainerListener
{
  /**
   * The type for "stop" alerts.
   */
  public static final int TYPE_STOP = 0;

  /**
   * The type for "caution" alerts.
   */
  public static final int TYPE_CAUTION = 1;

  /**
   * The type for "note" alerts.
   */
  public static final int TYPE_NOTE = 2;

  /**
   * The type for unclassified alerts.
   */
  public static final int TYPE_MISC = 3;

  /**
   * Create an alert pane without message text.
   * @param type the type of the alert
   */
  public BaseAlertPane(
                      int type)
  {
    this("", type);
  }

  /**
   * Create an alert pane with the specified message text.
   * @param message the message text
   * @param type the type of the alert
   */
  public BaseAlertPane(
                      String message,
                      int    type)
  {
    // Only 0 to 3 are accepted, matching TYPE_STOP through TYPE_MISC; the check runs before any
    // state is set.
    if (type < 0 || type > 3)
    {
      throw(new IllegalArgumentException("Illegal alert type"));
    }

    _alertType = type;

    setLayout(new BorderLayout());

    // The icon is fetched before _iconWidget exists, which is why setIcon tolerates a null widget.
    _icon           = _getStandardIcon();
 
    // The button container comes from the AlertUI, so the UI decides its layout and where buttons
    // go.
    _buttonPane     = _createButtonContainer();

    add("South", _buttonPane);

    // The pane listens for its own keys and for keys from its children, so Escape and F1 reach
    // keyReleased whichever child has focus.
    addKeyListener(this);
    addContainerListener(this);
    // Buttons later added to the button container get this pane as a key listener through
    // componentAdded.
    _buttonPane.addContainerListener(this);

    // _messageLabel is still null here, so this only stores the text; a null message becomes "".
    // The label is built from getMessage() below.
    setMessage(message);

    LWContainer msgPane = new LWContainer();
    ImmInsets   insets  = _getMessageInsets();
    BorderPainter msgBorder = new FixedBorderPainter(
      insets.top,
      insets.left,
      insets.bottom,
      insets.right);

    msgPane.setBorderPainter(msgBorder);
    msgPane.setLayout(new DirectionalBorderLayout(
    _getMessageIconDelta(), 0));

    _iconWidget     = new ImageCanvas(_icon);
    // This keeps the icon at the top of the message area when the text wraps to several lines.
    _iconWidget.setInteriorAlignmentY(0.0f);

    msgPane.add("West", _iconWidget);

    // The label keeps this pane so its layout can check whether an extra component is present.
    _messageLabel = new PreferredAspectLabel(
                          this,
                          WordWrapper.getTextWrapper(), 
                          getMessage());

    // The message sits North and any extra component takes Center, so the extra component gets the
    // leftover space below the text.
    _extraContainer = new LWContainer(new BorderLayout());
    _extraContainer.add("North", _messageLabel);
    msgPane.add("Center", _extraContainer);

    _messagePane = msgPane;
    add("Center", _messagePane);
  }

  /**
   * Adds a button without an ID to the panel.
   */
  public final void addUserButton(
                                 Component button)
  {
    addUserButton(null,button);
  }

  /**
   * Adds a button to the panel.
   * @param id an ID that identifies the button's function;
   *     AlertUIs use this to correctly place the button in its consumer
   * @param button Button to be added
   */
  public void addUserButton(
                           String    id,
                           Component button)
  {
    getAlertUI().addUserButton(this, id, button);
  }

  /**
   * ContainerListener interface.
   */
  public void componentAdded(
                            ContainerEvent event)
  {
    event.getChild().addKeyListener(this);
  }

  /**
   * ContainerListener interface.
   */
  public void componentRemoved(
                              ContainerEvent event)
  {
    event.getChild().removeKeyListener(this);
  }

  /**
   * Creates the button container.
   * @return the container
   */
  private LWComponent _createButtonContainer()
  {
    return(getAlertUI().createButtonContainer(this));
  }

  // Accessible Context

  /**
   * Creates a new accessible context for this component.
   * 
   * @return A new AccessibleComponent instance for this lightweight component.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  /**
   * Called when the user presses a key bound to the cancel or help component.
   * This method does nothing.  The caller should override it.
   * @param component the component the user chose (cancel or help)
   */
  protected void doComponentKey(
                              Component component)
  {
  }

  /**
   * Get the type of the alert.
   * @return the alert type
   * @see #TYPE_STOP
   * @see #TYPE_CAUTION
   * @see #TYPE_NOTE
   * @see #TYPE_MISC
   */
  public int getAlertType()
  {
    return(_alertType);
  }

  /**
   * Get the AlertPane's renderer.
   */
  protected final AlertUI getAlertUI()
  {
    return((AlertUI) getUI());
  }

  /**
   * Get default border.
   */
  public BorderPainter getBorderPainter()
  {
    return(getAlertUI().getDefaultBorderPainter(this));
  }

  /**
   * Get the cancel component.
   * @return the cancel component or <code>null</code>
   */
  public Component getCancelComponent()
  {
    return(_cancelComponent);
  }

  /**
   * Get the default component.
   * @return the default component or <code>null</code>
   */
  public Component getDefaultComponent()
  {
    return(_defaultComponent);
  }



  /**
   * Get the extra component.
   * @return the extra component or <code>null</code>
   */
  public Component getExtraComponent()
  {
    return(_extraComponent);
  }




  /**
   * Get the help component.
   * @return the help component or <code>null</code>
   */
  public Component getHelpComponent()
  {
    return(_helpComponent);
  }

  /**
   * Get the alert's icon.
   * @return the icon image or <code>null</code>
   */
  public Image getIcon()
  {
    return(_icon);
  }



  /**
   * Get the message string.
   * @return the message string
   */
  public String getMessage()
  {
    return(_message);
  }




  /**
   * Compute the preferred size.
   */
  public Dimension getPreferredSize()
  {
    MultiLineLabel msgLabel = _messageLabel;
    // This returns the plain size while the label does not exist yet, during construction.
    if (msgLabel == null) return(super.getPreferredSize());
    Dimension bSize = _buttonPane.getPreferredSize();

    // Account for the icon size;
    int targetW = bSize.width;
    // The message column should match the button row's width, less the icon and the gap after it.
    if (_icon != null)
      targetW = targetW-_iconWidget.getPreferredSize().width-_getMessageIconDelta();

    // The wrap width is never narrower than 45 average character widths. For example, with a
    // 6-pixel average width the floor is 270; with buttons 400 wide, a 32-pixel icon and a
    // 10-pixel gap the target is 358, which wins.
    int targetPlacedW = _MINIMUM_LABEL_WIDTH*FontUtils.getAverageWidth(getFont());
    if (targetPlacedW < targetW) targetPlacedW = targetW;
    Dimension msgSize = msgLabel.getPreferredSize();

    // Apply a wrap width hint to the label's preferred size getter.
    if (msgSize.width < targetPlacedW)
    {
      // Only force the size to grow, not shrink
      msgLabel.setWrappingLocked(false);
      msgLabel.setWrapWidth(targetPlacedW);
    }

    // The wrap width is unlocked only around this call, so the hint shapes this size computation;
    // it is relocked right after.
    Dimension pSize = super.getPreferredSize();
    if (msgSize.width < targetPlacedW) msgLabel.setWrappingLocked(true);

    return(pSize);
  }

  /**
   * Get the name of the UI class.
   */
  public Object getUIClassID()
  {
    return("AlertUI");
  }

  /**
   * KeyListener interface.
   * This method does nothing.
   */
  public void keyPressed(
                        KeyEvent event)
  {
  }

  /**
   * KeyListener interface.
   */
  public void keyReleased(
                         KeyEvent event)
  {
    // Events already consumed elsewhere are ignored.
    if (event.isConsumed()) return;
    Component component = null;
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        component = getCancelComponent();
        break;
      case KeyEvent.VK_F1:
      case KeyEvent.VK_HELP:
        component = getHelpComponent();
        break;
    }
    // The event is consumed only when a cancel or help component is set. Otherwise it passes on
    // untouched.
    if (component != null)
    {
      event.consume();
      doComponentKey(component);
    }
  }

  /**
   * KeyListener interface.
   * This method does nothing.
   */
  public void keyTyped(
                      KeyEvent event)
  {
  }

  /**
   * Check for mnemonic activation on buttons.
   */
  public void postProcessKey(KeyEvent event)
  {
    // A disabled pane does nothing here, not even the superclass handling.
    if (!event.isConsumed() && isEnabled())
    {
      // Check for input action alternate:
      if (event.getID() == KeyEvent.KEY_PRESSED)
      {
        AbstractButton button = _tryAllButtons(_buttonPane, event);
        if (button != null)
        {
          // If the matched button lacks focus, focus moves to it and the key is redispatched to
          // it. If it already has focus, the method returns without consuming, so the button
          // handles the key itself.
          if (!button.hasFocus())
          {
            button.requestFocus();
            button.redispatchEvent(event);
            event.consume();
          }
          return;
        }
      }

      // This runs only when no mnemonic matched.
      super.postProcessKey(event);
    }
  }

  /**
   * Depth-first search in component order. A button is tested before its own children, and the
   * first enabled, visible match wins.
   */
  private AbstractButton _tryAllButtons(
                       Container container,
                       KeyEvent   event)
  {
    if (container instanceof AbstractButton)
    {
      AbstractButton button = (AbstractButton) container;
      if (button.isEnabled() && button.isVisible() &&
          LWComponent.eventMatchesMnemonic(event, button.getMnemonicChar()))
      {
        return(button);
      }
    }

    Component[] children = container.getComponents();
    for(int i = 0; i < children.length; i++)
    {
      Component child = children[i];
      if (child instanceof Container)
      {
        AbstractButton button = _tryAllButtons((Container) child, event);
        if (button != null) return(button);
      }
    }

    return(null);
  }

  /**
   * Removes all components (and their listeners if necessary) from
   * this panel.
   */
  public synchronized void removeAllComponents()
  {
    // References are cleared before the UI drops the buttons, so no getter returns a removed
    // component.
    _defaultComponent = null;
    _cancelComponent  = null;
    _helpComponent    = null;
  
    getAlertUI().removeAllButtons(this);
  }

  /**
   * Removes a component (and its listeners if necessary) from
   * this panel.
   *
   * @param component Component to remove;  use the component as a key.
   */
  public synchronized void removeComponent(
                                          Component component)
  {
    // Matching is by identity, so one component can clear several roles at once.
    if (_defaultComponent == component) _defaultComponent = null;
    if (_cancelComponent == component)  _cancelComponent = null;
    if (_helpComponent == component)    _helpComponent = null;

    getAlertUI().removeUserButton(this, component);
  }

  /**
   * Set the cancel component.
   * @param component the component
   */
  public void setCancelComponent(
                                Component component)
  {
    _cancelComponent = component;
  }

  /**
   * Set the default component.
   * @param component the component
   */
  public void setDefaultComponent(
                                 Component component)
  {
    _defaultComponent = component;
    // A new default component takes focus right away.
    if (_defaultComponent != null) _defaultComponent.requestFocus();
  }

  /**
   * Set an extra component in the message pane.
   */
  public void setExtraComponent(
                        Component component)
  {
    // The extra component cannot be changed while the pane is showing.
    if (isShowing()) throw(new IllegalStateException());
  
    if (_extraComponent != component)
    {
      // Passing null just removes the current extra component. Passing the same component again
      // does nothing.
      if (_extraComponent != null) _extraContainer.remove(_extraComponent);
      if (component != null) _extraContainer.add(component, "Center");
      _extraComponent = component;
    }
  }

  /**
   * Set the help component.
   * @param component the component
   */
  public void setHelpComponent(
                              Component component)
  {
    _helpComponent = component;
  }

  /**
   * Set the alert's icon.
   * @param image an image or <code>null</code>
   */
  public void setIcon(
                     Image image)
  {
    _icon = image;
    if (_iconWidget != null) 
    {
      _iconWidget.setImage(image);
      // With a null image the icon canvas is hidden, so it takes no space.
      _iconWidget.setVisible(_icon != null);
    }
  }



  /**
   * Set the message string.
   * @param message the message string
   */
  public void setMessage(
                        String message)
  {
    if (message == null) message = "";
    _message = message;
    if (_messageLabel != null) _messageLabel.setText(message);
  }

  // PRIVATE METHODS /////////////////////////////////////////////////////////

  /**
   * Get the number of pixels between the message icon (when specified),
   * and within the label if no icon.
   */
  private int _getMessageIconDelta()
  {
    return(getAlertUI().getMessageIconDelta(this));
  }

  /**
   * Get insets surrounding the message pane.
   */
  private ImmInsets _getMessageInsets()
  {
    return(getAlertUI().getMessageInsets(this));
  }

  /**
   * Get the icon matching the alert type.
   */
  private Image _getStandardIcon()
  {
    switch (getAlertType())
    {
      case TYPE_STOP:
          return(getAlertUI().getStopIcon(this));
        case TYPE_CAUTION:
          return(getAlertUI().getCautionIcon(this));
        case TYPE_NOTE:
          return(getAlertUI().getNoteIcon(this));

    }

    // Other types have no standard icon.
    return(null);
  }

  
  private static class PreferredAspectLabel extends MultiLineLabel
  {
    public PreferredAspectLabel(
                               BaseAlertPane owner, 
                               TextWrapper   textWrapper, 
                               String        text)
    {
      super(textWrapper, text);
      this.owner = owner;
    }

    // We know that the owner will be laying out this component
    protected Dimension layoutCanvas()
    {
      // With an extra component present, the text is made taller until width / height reaches the
      // preferred aspect ratio. Its width is left alone. For example, width 300 at ratio 1.5 gives
      // height 200, which replaces a text height of 60.
      Dimension pref = super.layoutCanvas();
      if (owner.getExtraComponent() != null)
      {
        // If there is an extra component, we'd really prefer to
        // have the text lay out to occupy the aspect ratio of the
        // label
        float aspectRatio = getPreferredAspectRatio();
        // A ratio of zero skips the adjustment rather than dividing by it.
        if (aspectRatio != 0)
        {
          int newHeight = (int) (pref.width/aspectRatio);
          // Don't shrink the text!
          if (newHeight > pref.height) pref.height = newHeight;
        }
      }
      return(pref);
    }

    private final BaseAlertPane owner;
  }

  /**
   * Measured in average character widths of the pane's font.
   */
  private static final int _MINIMUM_LABEL_WIDTH = 45;
  private Component _defaultComponent;
  private Component _cancelComponent;
  private Component _helpComponent;
  private Component _extraComponent;
  private Image     _icon;
  private ImageCanvas  _iconWidget;
  private LWContainer  _messagePane;
  private LWComponent  _buttonPane;
  private LWContainer _extraContainer;
  private MultiLineLabel _messageLabel;
  private String    _message;

  private int       _alertType;
}
