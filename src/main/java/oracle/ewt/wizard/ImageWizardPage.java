/*
 * Builds a wizard page whose content panel shows an image canvas on the west side and, in the
 * center, a bordered panel holding one swappable interactive component. The constructor creates
 * the canvas and the bordered panel, installs the given component through setInteractiveArea, then
 * lays both into the page content.
 */
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;

import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Convenience WizardPage class.  This has an image canvas on the left,
 * and an interactive component on the right.
 */
public class ImageWizardPage extends WizardPage
{
  public ImageWizardPage()
  {
    // Starts with no component, no image and an empty title.
    this(null, null, "");
  }

  public ImageWizardPage(Component interactive, 
                         Image image, String title)
  {
    super(new LWComponent(), title);

    // create the image canvas
    _imageCanvas = new ImageCanvas(image);
    _imageCanvas.setInteriorAlignmentY(0.5f);

    // create the interactive area
    _interactiveComponent = new EwtComponent();
    _interactiveComponent.setLayout(new BorderLayout());
    _interactiveComponent.setBorderPainter(_sInteractiveBorder);
    setInteractiveArea(interactive);

    // layout the page
    Container c = (Container)getContent();
    c.setLayout(new BorderLayout());

    c.add(_imageCanvas, BorderLayout.WEST);
    c.add(_interactiveComponent, BorderLayout.CENTER);
  }

  public Image getImage()
  {
    return _imageCanvas.getImage();
  }

  public void setImage(Image img)
  {
    _imageCanvas.setImage(img);
  }


  public Component getInteractiveArea()
  {
    return _interactiveArea;
  }

  public void setInteractiveArea(Component interactive)
  {
    Component oldInteractiveArea = _interactiveArea;

    // Passing the current component again, including null twice, changes nothing.
    if (oldInteractiveArea == interactive)
      return;

    if (oldInteractiveArea != null)
    {
      // The old component is removed first so the center slot of the bordered panel holds at most
      // one child.
      _interactiveComponent.remove(oldInteractiveArea);
    }

    _interactiveArea = interactive;

    if (interactive != null)
    {
      _interactiveComponent.add(interactive, BorderLayout.CENTER);
    }
  }

  private ImageCanvas     _imageCanvas;
  private EwtComponent  _interactiveComponent;
  private Component _interactiveArea;

  /**
   * One painter instance is shared by the bordered panel of every page.
   */
  private static final BorderPainter _sInteractiveBorder = 
    new FixedBorderPainter(15, 20, 0, 0);

}
