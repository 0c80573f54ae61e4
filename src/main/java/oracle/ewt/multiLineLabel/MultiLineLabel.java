package oracle.ewt.multiLineLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A label of several lines: its text is broken at its line breaks and, with
 * a text wrapper, between words to fit a wrap width.  Unless its wrapping is
 * locked, the wrap width follows the width the label is laid out at, so its
 * lines fit it; a locked label keeps the wrap width it has.
 */
public class MultiLineLabel extends EwtComponent
{
  public MultiLineLabel()
  {
    this(null, "");
  }

  public MultiLineLabel(WordWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = (text == null) ? "" : text;
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    if (text == null)
      text = "";

    if (!text.equals(_text))
    {
      _text = text;
      invalidate();
      repaint();
    }
  }

  public void setTextWrapper(WordWrapper wrapper)
  {
    if (wrapper != _wrapper)
    {
      _wrapper = wrapper;
      invalidate();
      repaint();
    }
  }

  /**
   * Sets the width the text is wrapped at (0: no wrapping between words);
   * ignored while the wrapping is locked.
   */
  public void setWrapWidth(int width)
  {
    if (!_wrappingLocked && (width != _wrapWidth))
    {
      _wrapWidth = width;
      invalidate();
      repaint();
    }
  }

  public int getWrapWidth()
  {
    return _wrapWidth;
  }

  /**
   * Locks the wrap width as it is, or lets it follow the label's width.
   */
  public void setWrappingLocked(boolean locked)
  {
    _wrappingLocked = locked;
  }

  public boolean isWrappingLocked()
  {
    return _wrappingLocked;
  }

  /**
   * The size of the text wrapped at the wrap width.
   */
  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getFont());
    String[] lines = _getLines(metrics, _wrapWidth);
    int width = 0;

    for (int i = 0; i < lines.length; i++)
      width = Math.max(width, metrics.stringWidth(lines[i]));

    return convertInnerToOuterSize(width, lines.length * metrics.getHeight());
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void reshape(int x, int y, int width, int height)
  {
    super.reshape(x, y, width, height);

    if (!_wrappingLocked)
      _wrapWidth = getInnerSize().width;
  }

  /**
   * Paints the lines wrapped at the wrap width, aligned by the
   * label's alignment.
   */
  public void paintInterior(Graphics g)
  {
    FontMetrics metrics = getFontMetrics(getFont());
    Dimension size = getInnerSize();
    String[] lines = _getLines(metrics, _wrapWidth);
    Color color = isEnabled() ? getForeground()
                              : getUIDefaults().getColor(LookAndFeel.TEXT_INACTIVE_TEXT);
    float alignment = getInteriorAlignmentX();

    g.setFont(getFont());
    g.setColor((color != null) ? color : getForeground());

    int y = metrics.getAscent();

    for (int i = 0; i < lines.length; i++)
    {
      int x = (int)((size.width - metrics.stringWidth(lines[i])) * alignment);

      g.drawString(lines[i], Math.max(0, x), y);
      y += metrics.getHeight();
    }
  }

  private String[] _getLines(FontMetrics metrics, int width)
  {
    if (_wrapper != null)
      return _wrapper.wrapText(_text, metrics,
                               (width > 0) ? width : Integer.MAX_VALUE);

    return WordWrapper.getTextWrapper().wrapText(_text, metrics, Integer.MAX_VALUE);
  }

  private String _text;
  private WordWrapper _wrapper;
  private int _wrapWidth;
  private boolean _wrappingLocked;
}
