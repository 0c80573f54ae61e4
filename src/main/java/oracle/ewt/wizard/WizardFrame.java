package oracle.ewt.wizard;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;

/**
 * A non-modal window that contains a Wizard. See
 * {@link oracle.ewt.wizard.Wizard Wizard} for details.
 *
 * @see Wizard
 */

public class WizardFrame extends BufferedFrame
{
  /**
   * Constructs a wizard Window. See the comments for the class.
   * <p>
   * @param wizard the wizard component to use in the dialog
   */
  public WizardFrame(BaseWizard wizard)
  {
    this(wizard, "");
  }

  /**
   * Constructs a wizard frame. See the comments for the class.
   * <p>
   * @param wizard the wizard component to use in the frame
   * @param title the title of the frame
   */
  public WizardFrame(BaseWizard wizard, String title)
  {
    super(title);

    _wizard = wizard;
    _listener = new WizListener();

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Get the <code>Wizard</code>.
   * <p>
   * @return Wizard the Wizard used in this WizardFrame.
   */
  public BaseWizard getWizard()
  {
    return _wizard;
  }

  /**
   * Sets the preferred size.
   * <p>
   * @param width the preferred width
   * @param height the preferred height
   */
  public void setPreferredSize(int width, int height)
  {
    _preferred = new Dimension(width, height);
  }

  /**
   * Checks if the dialog was dismissed with the Cancel button or the
   * 'X' button on the systems window. This method is only valid until
   * another usage of the dialog.
   * <p>
   * @return true for Cancel
   */
  public boolean isCancelled()
  {
    return _cancelled;
  }

  /**
   * Showing an already visible frame does nothing, so the wizard is not added twice; a wizard
   * still held by another parent is rejected.
   */
  public void show()
  {
    if (isVisible())
    {
      return;
    }

    BaseWizard child = _wizard;
    if (child.getParent() != null)
    {
      throw new IllegalStateException();
    }

    add(child, BorderLayout.CENTER);
    child.addWizardListener(_listener);

    pack();

    if (_preferred != null)
    {
      // A size given to setPreferredSize replaces the packed size.
      setSize(_preferred);
    }

    // Centered without a reference window, unlike WizardDialog, which passes its owner.
    WindowUtils.centerWindow(this);

    // Reset for each showing, since isCancelled reports only the latest one.
    _cancelled = false;

    super.show();
  }

  public BorderPainter getBorderPainter()
  {
    return _sBorderPainter;
  }

  protected void dismissFrame(boolean cancelled)
  {
    // Unlike WizardDialog, the frame always detaches the wizard on dismissal, so a later show can
    // add it again.
    _cancelled = cancelled;
    setVisible(false);
    _wizard.removeWizardListener(_listener);
    remove(_wizard);
  }


  protected void processWindowEvent(WindowEvent event)
  {
    // Super first so registered window listeners see the event; closing counts as cancel.
    super.processWindowEvent(event);

    if (event.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dismissFrame(true);
    }
  }

  /*
   * The wizard frame listens to finish and cancel to dismiss itself.
   */
  private class WizListener extends WizardAdapter
  {
    public void wizardFinished(WizardEvent event)
    {
      dismissFrame(false);
    }

    public void wizardCanceled(WizardEvent event)
    {
      dismissFrame(true);
    }
  }

  /*
   * Constants
   */
  private static final int _BORDER_INSET = 13;
  private static final BorderPainter _sBorderPainter =
    new FixedBorderPainter(_BORDER_INSET,
                           _BORDER_INSET,
                           _BORDER_INSET,
                           _BORDER_INSET);

  /*
   * Fields
   */
  private BaseWizard _wizard;
  private boolean _cancelled;
  private Dimension _preferred;
  private WizardListener _listener;
}
