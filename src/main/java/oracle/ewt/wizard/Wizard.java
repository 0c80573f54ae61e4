package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.EwtComponent;
import oracle.ewt.layout.NamelessCardLayout;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.SeparatorBorderPainter;

/**
 * A wizard that shows the content of one page at a time.
 *
 * @see oracle.ewt.wizard.WizardPage
 * @see oracle.ewt.wizard.WizardDialog
 * @see oracle.ewt.wizard.WizardFrame
 */

public class Wizard extends BaseWizard
{
  /**
   *Constructs a <CODE>Wizard</CODE>. See the comments for the class.
   */
  public Wizard()
  {
    // The card layout shows one page content at a time; setSelectedPage flips it to the selected
    // page.
    _pageContainer.setLayout(NamelessCardLayout.getLayoutManager());
    _pageContainer.setBorderPainter(_sButtonContentBorder);
    add(_pageContainer, BorderLayout.CENTER);
    // Defaults to requiring Finish; setMustFinish changes it later.
    _mustFinish = true;
  }


  /**
   * Sets whether the wizard must be finished with the Finish button.
   * @param mustFinish whether the wizard must be finished with the
   * Finish button.
   */
  public void setMustFinish(boolean mustFinish)
  {
    _mustFinish = mustFinish;
    // Button states depend on this flag, so they are recomputed at once.
    enableButtons();
  }

  /**
   * Returns whether the wizard must be finished with the Finish button.
   * @return whether the wizard must be finished with the Finish button.
   */
  public boolean getMustFinish()
  {
    return _mustFinish;
  }


  public synchronized WizardPage addPage(WizardPage page,
                                         WizardPage afterPage)
  {
    Component content = page.getContent();
    // Content starts hidden so adding a page does not show it; the card layout reveals it on
    // selection.
    content.setVisible(false);
    _pageContainer.add(content);

    // The content joins the container before the base class records the page.
    return super.addPage(page, afterPage);
  }


  public synchronized void removePage(WizardPage page)
  {
    _pageContainer.remove(page.getContent());
    super.removePage(page);
  }


  public synchronized void removeAllPages()
  {
    _pageContainer.removeAll();
    super.removeAllPages();
  }

  protected void setSelectedPage(WizardPage page)
  {
    super.setSelectedPage(page);

    // A null selection leaves the shown card unchanged.
    if (page != null)
    {
      NamelessCardLayout.flipToComponent(page.getContent());
    }

    _pageContainer.repaint();
  }

  private EwtComponent _pageContainer = new EwtComponent();
  private boolean _mustFinish;

  /*
   * Border painter that draws a separator between the page content
   * and the buttons.
   */
  private static final int _BUTTON_CONTENT_DISTANCE = 10;
  private static final BorderPainter _sButtonContentBorder =
    new SeparatorBorderPainter(new FixedBorderPainter(
                                 0, 0, _BUTTON_CONTENT_DISTANCE, 0),
                               2, true, 1);
}
