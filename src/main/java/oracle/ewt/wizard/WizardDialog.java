package oracle.ewt.wizard;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;

/**
 * A modal or non-modal dialog that contains a Wizard. See
 * {@link oracle.ewt.wizard.Wizard Wizard} for details.
 *
 * @see Wizard
 */

public class WizardDialog extends BufferedDialog
{
  /**
   * Constructs a wizard dialog. See the comments for the class.
   * <p>
   * @param wizard the wizard component to use in the dialog
   */
  public WizardDialog(BaseWizard wizard)
  {
    this(wizard, null, true);
  }

  /**
   * Constructs a wizard dialog. See the comments for the class.
   * <p>
   * @param wizard the wizard component to use in the dialog
   * @param owner the owner of this Dialog
   */
  public WizardDialog(BaseWizard wizard, Frame owner)
  {
    this(wizard, owner, true);
  }

  /**
   * Constructs a wizard dialog. See the comments for the class.
   * <p>
   * @param wizard the wizard component to use in the dialog
   * @param owner the owner of this Dialog
   * @param modal specifies whether a Dialog is modal or not
   */
  public WizardDialog(BaseWizard wizard, Frame owner, boolean modal)
  {
    super(owner, "", modal);

    _wizard = wizard;
    _listener = new WizListener();

    // Enabled so processWindowEvent receives WINDOW_CLOSING even when no window listener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Get the <code>Wizard</code>.
   * <p>
   * @return Wizard the Wizard used in this WizardDialog.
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
   * Run the wizard dialog. If the dialog is modal and it is cancelled then
   * false is returned.
   * <p>
   * @return true if the dialog was completed, false if cancelled
   */
  public boolean runDialog()
  {
    BaseWizard child = _wizard;

    // The wizard can live in only one container at a time, so a showing dialog, or a wizard still
    // held by another parent, is rejected.
    if (isVisible() || (child.getParent() != null))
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

    WindowUtils.centerWindow(this, getParent());

    // Reset for each run, since isCancelled reports only the latest one.
    _cancelled = false;

    setVisible(true);

    // For a modal dialog, setVisible returned only after dismissal, so the wizard is detached
    // here; a non-modal dialog detaches it in dismissDialog instead.
    if (isModal())
    {
      child.removeWizardListener(_listener);
      remove(child);
    }

    // For a non-modal dialog this reflects the value just reset; use isCancelled after dismissal.
    return (_cancelled == false);
  }

  public BorderPainter getBorderPainter()
  {
    return _sBorderPainter;
  }

  protected void dismissDialog(boolean cancelled)
  {
    // Set before hiding, because hiding a modal dialog lets runDialog resume and read this flag.
    _cancelled = cancelled;
    setVisible(false);
    if (!isModal())
    {
      _wizard.removeWizardListener(_listener);
      remove(_wizard);
    }
  }


  protected void processWindowEvent(WindowEvent event)
  {
    // Closing with the window system's close button counts as cancel.
    super.processWindowEvent(event);

    if (event.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dismissDialog(true);
    }
  }

  /*
   * The wizard dialog listens to finish and cancel to dismiss itself.
   */
  private class WizListener extends WizardAdapter
  {
    public void wizardFinished(WizardEvent event)
    {
      dismissDialog(false);
    }

    public void wizardCanceled(WizardEvent event)
    {
      dismissDialog(true);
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
