package oracle.ewt.ruler;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.ewt.EwtComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.RulerUI;

/**
 * A visual ruler component. Can be used to provide ruler headers for a
 * document, and show the user the current position in their document.
 */
public class Ruler extends EwtComponent
{

  /**
   * Marker value meaning no marker is drawn. It is also the initial position.
   */
  public static final int MARKER_NOT_VISIBLE = -1;

  /**
   * Creates a new ruler that is of specified geometric type.
   *
   * @param horizontal the orientation of the ruler.
   */
  public Ruler(boolean horizontal) {
    _horizontal = horizontal;
    _markerPosition = MARKER_NOT_VISIBLE;
    _scrollPosition = 0;
    _showNumbers = true;
    
    // Runs after the fields are set, so the UI sees the final orientation and flags.
    updateUI(Ruler.class);
  }

  /**
   * Creates a new ruler that is of horizontal type.
   */
  public Ruler() {
    this(true);
  }

  /**
   * Returns the position of the ruler's marker 
   */
  public int getMarkerPosition() {
    return _markerPosition;
  }

  /**
   * Returns the ruler's scroll position.
   *
   */
  public int getScrollPosition() {
    return _scrollPosition;
  }
  
  /**
   * Returns the ruler style for the ruler.
   *
   * @return the ruler style
   */
  public RulerStyle getRulerStyle()
  {
    // With no style set, the inches style is created on first use and kept.
    if (_rulerStyle == null)
      _rulerStyle = RulerStyle.getInches();

    return _rulerStyle;
  }

  /**
   * Returns true if ruler is horizontal.
   */
  public boolean isHorizontal() {
    return _horizontal;
  }

  /**
   * Returns true if ruler is showing numbers.
   */
  public boolean getShowNumbers() {
    return _showNumbers;
  }

  /**
   * Sets the ruler's style
   * 
   * @param ruleStyle
   * @see RulerStyle
   */
  public void setRulerStyle(RulerStyle ruleStyle)
  {
    // Passing null clears the style, and the next getRulerStyle() call falls back to inches.
    if (ruleStyle != getRulerStyle())
    {
      _rulerStyle = ruleStyle;
      repaintCanvas();
    }
  }

  /**
   * Sets the ruler's orientation.
   *
   * @param horizontal if true sets orientation to horizontal,
   * otherwise sets orientation as vertical
   */
  public void setHorizontal(boolean horizontal) {
    if (horizontal != isHorizontal())
    {
      Boolean oldValue = new Boolean(_horizontal);
      _horizontal = horizontal;
      _firePropertyChanged("horizontal", 
                               oldValue, 
                               new Boolean(_horizontal));
      repaintCanvas();
    }
  }

  /**
   * Sets marker's position.
   *
   * @param a new marker position.
   */
  public void setMarkerPosition(int markerPosition) {
    if (_markerPosition != markerPosition)
    {
      Integer oldValue = new Integer(_markerPosition);

      // We don't want more then two repains done. One repaint is to paint 
      // out old marker, and another repaint is to paint new marker
      freezeRepaints(); 

      if (isHorizontal())
        repaintCanvas(_markerPosition - 1, 0, 2, getInnerSize().height);
      else 
        repaintCanvas(0, _markerPosition, getInnerSize().width, 2);

      _markerPosition = markerPosition;
      _firePropertyChanged("markerPosition", 
                               oldValue, 
                               new Integer(_markerPosition));

      if (isHorizontal())
        repaintCanvas(_markerPosition - 1, 0, 2, getInnerSize().height);
      else 
        repaintCanvas(0, _markerPosition, getInnerSize().width, 2);
      
      unfreezeRepaints();
    }
  }

  /**
   * Sets show numbers flag.
   *
   * @param true if ruler numbers are to be showed.
   */
  public void setShowNumbers(boolean showNumbers) {
    if (showNumbers != getShowNumbers())
    {
      Boolean oldValue = new Boolean(_showNumbers);
      _showNumbers = showNumbers;
      _firePropertyChanged("showNumbers", 
                               oldValue, 
                               new Boolean(_showNumbers));
      repaintCanvas();
    }
  }

  /**
   * Sets scroll position.
   *
   * @param a new position of upper (horizontal ruler) or left (vertical ruler)
   * ruler graphics the display.
   */
  public void setScrollPosition(int scrollPosition) {
    if (scrollPosition != getScrollPosition())
    {
      Integer oldValue = new Integer(_scrollPosition);
      _scrollPosition = scrollPosition;
      _firePropertyChanged("scrollPosition", 
                               oldValue, 
                               new Integer(_scrollPosition));
      // The canvas origin is the negated scroll position. Scrolling to 100 moves the origin to
      // -100, so the content shifts back by 100.
      if (isHorizontal())
        setCanvasOrigin(-_scrollPosition, 0);
      else
        setCanvasOrigin(0, -_scrollPosition);
    }
  }

  //================================================================//
  //                         EwtComponent methods                   //
  //================================================================//

  public RulerUI getRulerUI() {
    return (RulerUI) getUI();
  }

  public boolean isHScrollable() {
    return isHorizontal();
  }

  public boolean isVScrollable() {
    return !isHorizontal();
  }

  public Dimension getPreferredSize() {
    int w = 0, h = 0;
    Font font = getFont();
    int thickness = _DEFAULT_SIZE;
    if (font != null) {
      FontMetrics fm = getFontMetrics(font);

      // Thickness is the width of "111" plus 7 in either orientation. Without a font it is 20.
      thickness = fm.stringWidth(_TEST_STRING) + _EXTRA_SIZE;
    }

    if (isHorizontal()) {
      // The length is unbounded so a layout can stretch the ruler as far as it likes.
      w = Integer.MAX_VALUE;
      h = thickness;
    }
    else {
      w = thickness;
      h = Integer.MAX_VALUE;
    }

    return convertInnerToOuterSize(w, h);
  }

  public Dimension getMinimumSize() {
    Dimension size = getPreferredSize();

    // The minimum is a square whose side is the thickness.
    if (isHorizontal())
      size.width = size.height;
    else
      size.height = size.width;
    
    return size;
  }


    
  //================================================================//
  //                         EwtWidget methods                      //
  //================================================================//

  public Object getUIClassID() {
    return "RulerUI";
  }

  //================================================================//
  //                       LWComponent methods                      //
  //================================================================//

  public void addPropertyChangeListener(PropertyChangeListener l) {
    // The support object is created only when the first listener arrives. Until then, property
    // changes fire nothing.
    if (_support == null) {
      _support = new PropertyChangeSupport(this);
    }
    _support.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    if (_support != null)
      _support.removePropertyChangeListener(l);
   
  }
            
  //================================================================//
  //                       AbstractCanvas methods                   //
  //================================================================//

  protected void paintCanvasInterior(Graphics g) {
    Dimension size = getInnerSize();
    getPainter().paint(getPaintContext(), g, 0, 0, size.width, size.height);
  }

  //================================================================//
  //                            New methods                         //
  //================================================================//

  public Painter getPainter() {
    // The painter comes from the UI once and is cached afterwards.
    if (_painter == null)
      _painter = getRulerUI().getPainter(this);

    return _painter;
  }

  //================================================================//
  //                            Protected methods                   //
  //================================================================//

  protected Dimension layoutCanvas() {
    Dimension size = getInnerSize();

    // The canvas is unbounded along the ruler's length, so any scroll position has content.
    if (isHorizontal())
      size.width = Integer.MAX_VALUE;
    else
      size.height = Integer.MAX_VALUE;

    return size;
  }

  protected void updateUI(Class thisClass) {
    // The UI is installed only when the given class is exactly Ruler. The Ruler constructor passes
    // Ruler.class.
    if (thisClass == Ruler.class)
      updateUI();
  }

  //================================================================//
  //                           Private methods                      //
  //================================================================//

  private void _firePropertyChanged(String prop,
                                    Object oldValue, 
                                    Object newValue)
  {
    if (_support != null)
      _support.firePropertyChange(prop, oldValue, newValue);
  }

  private static final int _DEFAULT_SIZE = 20;
  private static final String _TEST_STRING = "111";
  private static final int _EXTRA_SIZE = 7;

  private Painter _painter;
  private boolean _horizontal;
  private boolean _showNumbers;
  private RulerStyle _rulerStyle;
  private PropertyChangeSupport _support;
  private int _markerPosition;
  private int _scrollPosition;
}
