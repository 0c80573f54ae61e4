package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.util.ImmInsets;

/**
 * The looks of a cell or item: colours and fonts, normal and selected,
 * justification, reading direction, insets and border.  A value of 0 for
 * a justification or the reading direction, and a null colour or font,
 * leave the choice to the painting context.
 */
public class Appearance implements Cloneable
{
  public Appearance()
  {
  }

  /**
   * @return a new Appearance with the same values
   */
  public Appearance copy()
  {
    try
    {
      return (Appearance)clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  public Color getBackground()
  {
    return _background;
  }

  public void setBackground(Color background)
  {
    _background = background;
  }

  public Color getForeground()
  {
    return _foreground;
  }

  public void setForeground(Color foreground)
  {
    _foreground = foreground;
  }

  public Color getSelectBackground()
  {
    return _selectBackground;
  }

  public void setSelectBackground(Color selectBackground)
  {
    _selectBackground = selectBackground;
  }

  public Color getSelectForeground()
  {
    return _selectForeground;
  }

  public void setSelectForeground(Color selectForeground)
  {
    _selectForeground = selectForeground;
  }

  public Font getFont()
  {
    return _font;
  }

  public void setFont(Font font)
  {
    _font = font;
  }

  /**
   * @return the font of the selected state: the select font if one is set,
   *  else the normal font
   */
  public Font getSelectFont()
  {
    return (_selectFont != null) ? _selectFont : _font;
  }

  public void setSelectFont(Font selectFont)
  {
    _selectFont = selectFont;
  }

  public int getHorizontalJustify()
  {
    return _horizontalJustify;
  }

  public void setHorizontalJustify(int horizontalJustify)
  {
    _horizontalJustify = horizontalJustify;
  }

  public int getVerticalJustify()
  {
    return _verticalJustify;
  }

  public void setVerticalJustify(int verticalJustify)
  {
    _verticalJustify = verticalJustify;
  }

  public int getReadingDirection()
  {
    return _readingDirection;
  }

  public void setReadingDirection(int readingDirection)
  {
    _readingDirection = readingDirection;
  }

  public ImmInsets getInsets()
  {
    return _insets;
  }

  public void setInsets(ImmInsets insets)
  {
    _insets = insets;
  }

  public BorderPainter getBorderPainter()
  {
    return _borderPainter;
  }

  public void setBorderPainter(BorderPainter borderPainter)
  {
    _borderPainter = borderPainter;
  }

  private Color         _background;
  private Color         _foreground;
  private Color         _selectBackground;
  private Color         _selectForeground;
  private Font          _font;
  private Font          _selectFont;
  private int           _horizontalJustify;
  private int           _verticalJustify;
  private int           _readingDirection;
  private ImmInsets     _insets = ImmInsets.getEmptyInsets();
  private BorderPainter _borderPainter;
}
