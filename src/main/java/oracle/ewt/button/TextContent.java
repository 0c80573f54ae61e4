/*
 * Holds a button label string and hands it to painting: the owning component's EwtButtonUI
 * supplies the text painter, and getPaintData passes that painter the text. Changing the text
 * invalidates and repaints the owner only while it is showing.
 */
package oracle.ewt.button;

import java.awt.Component;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * TextContent.  Button content consisting of a String.
 */

public class TextContent extends AbstractPainterContent
{
  public TextContent()
  {
    this(null);
  }

  public TextContent(String text)
  {
    _text = text;
  }

  public void setText(String text)
  {
    String oldText = getText();

    // Only relayout if the text actually changed
    if(oldText == text)
      return;
    // The new reference is stored before the equals test, so an equal but distinct string still
    // replaces the old one, just without a relayout.
    _text = text;
    if(oldText == null)
      ;//null check
    else if(oldText.equals(text))
      return;

    LWComponent owner = getParent();
    if ((owner != null) && owner.isShowing())
    {
      owner.invalidate();
      owner.repaint();
    }
  }

  public String getText()
  {
    return _text;
  }

  protected Painter getPainter()
  {
    LWComponent owner = getParent();

    if (owner != null)
    {
      EwtButtonUI ui = (EwtButtonUI)owner.getUI();
      Painter p = ui.getTextPainter(owner);
      return p;
    }

    return null;
  }

  public Object getPaintData(Object key)
  {
    // A null key is treated like LABEL_KEY and yields the text.
    if ((key == null) || (key == PaintContext.LABEL_KEY))
    {
      return getText();
    }

    return super.getPaintData(key);
  }

  private String _text;
}
