package oracle.ewt.lwAWT.lwWindow;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * The <code>Region</code> class wraps an area enclosed by a set of
 * rectangles. The interface can be used like <code>java.awt.Rectangle
 * </code> but <code>Region</code> can be used to describe more complex
 * areas.
 * <p>Normally there is no need to instantiate this class directly.
 */
class Region
  implements Cloneable
{
  /**
   * Creates a <code>Region</code> with dimension 0,0.
   */
  public Region()
  {
    this(0, 0, 0, 0);
  }

  /**
   * Creates a <code>Region</code> from an area defined by a 
   * <code>Rectangle</code>.
   * @param x location 
   * @param y location
   * @param width of <code>Region</code>
   * @param height of <code>Region</code>
   */
  public Region(
    int x,
    int y,
    int width,
    int height)
  {
    // A zero or negative width or height yields an empty region rather than an inverted rectangle.
    if (width > 0 && height > 0)
    {
      _rects = new Rectangle[1];
      _rects[0] = new Rectangle();
      _rects[0].x = x;
      _rects[0].y = y;
      _rects[0].width = width;
      _rects[0].height = height;
    }
    else
    {
      // The shared array has no elements, so sharing it between regions cannot pass changes from
      // one to another.
      _rects = _sNullRects;
    }

    _updateBounds();
  }

  /**
   * Adds a <code>Region</code> to the resulting area.
   * @param other region
   */
  public void add(
    Region other)
  {
    // add self should not change the region
    if (other == this)
      return;

    // don't mess with an empty rectangle
    if (other.isEmpty())
      return;

    // empty rectangle becomes equal to added rectangle
    if (isEmpty())
    {
      // A copy is taken so later changes to either region do not reach the other.
      __setRectangles( _copyRects( other.__getRectangles() ) );
      return;
    }

    // slow, slow, slow method (if we need fast we'll have to write it)
    AddHandler handler = AddHandler.getInstance();
    _combine(other, handler, handler, handler);
  }

  /**
   * Returns a complete duplicate of this Region.
   * @returns an object of type <code>Region</code>
   */
  public Object clone()
  {
    Region other = null;

    try
    {
      // super.clone shares the rectangle array, so it is replaced right after by a deep copy.
      // Otherwise translate on the clone would also move this region's rectangles.
      other = (Region) super.clone();
    }
    catch (CloneNotSupportedException ce)
    {
      // this will never happen
      throw new InternalError();
    }

    // copy the rectangles
    other.__setRectangles( _copyRects(_rects) );
    return other;
  }

  /**
   * Returns a <code>Rectangle</code> which bounds this <code>Region</code>.
   * @return Rectangle
   * @see java.awt.Rectangle
   */
  public Rectangle getBounds()
  {
    // A new Rectangle is returned each time, so callers may modify it.
    return new Rectangle(_x, _y, _width, _height);
  }

  /**
   * Defines this Region as the intersection of this region and the 
   * given region.
   * @param other region to insersect
   */
  public void intersect(
    Region other)
  {
    // empty rectangle remains empty
    if (isEmpty())
      return;

    // intersection with empty rectangle is always empty
    if (other.isEmpty())
    {
      _rects = _sNullRects;
      _updateBounds();
      return;
    }

    // slow, slow, slow method (if we need fast we'll have to write it)
    IntersectHandler handler = IntersectHandler.getInstance();
    _combine(other, handler, null, null);
  }

  /**
   * Determines whether the rectangle defined by parameters of x and y
   * intersects this region.
   * @param x of rectangle
   * @param y of rectangle
   * @param width of rectangle
   * @param height of rectangle
   * @return boolean ttrue if rectangle does intersect <code>Region</code>
   */
  public boolean intersects(
    int x,
    int y,
    int width,
    int height)
  {
    // can't intersect a rect of 0,0
    if (width == 0 || height == 0)
      return false;

    // If the rect we want to intersect won't fit inside the bounds than 
    // it can't intersect much less be contained

    if (x + width <= _x ||
        y + height <= _y ||
        x >= _x + _width ||
        y >= _y + _height)
      return false;

    // check against each rectangle
    int index = 0;
    // Edges are exclusive: a rectangle that only touches the region's edge does not intersect it.
    int boundX2 = x + width;
    int boundY2 = y + height;

    while (index < _rects.length)
    {
      // Since bands are sorted by y, once the query's bottom is at or above a rect's top, no later
      // rect can intersect.
      Rectangle rect = _rects[index];

      // check band intersections
      if (boundY2 <= rect.y)
        break;

      if (y >= (rect.y + rect.height))
      {
        index++;
        continue;
      }

      // see if it intersects any of the rectangle spans
      if (x < (rect.x + rect.width) && boundX2 > rect.x)
      {
        return true;
      }

      index++;
    }

    return false;
  }

  /**
   * Returns <code>true</code> if this <code>Region</code> is empty 
   * otherwise returns <code>false</code>
   * @return boolean
   */
  public boolean isEmpty()
  {
    return (_width == 0 || _height == 0);
  }

  /**
   * Subtracts the given region from this <code>Region</code>.
   * @param region other region
   */
  public void subtract(
    Region other)
  {
    // subtracting from an empty rectangle does no change in the region
    if (isEmpty())
      return;

    // subtracting anything from an empty region don't change it
    if (other.isEmpty())
      return;

    // slow, slow, slow method (if we need fast we'll have to write it)
    _combine(
      other,
      SubtractHandler.getInstance(), AddHandler.getInstance(),
      null);
  }

  /**
   * Gets a string representation for this <code>Region</code>.
   * @return String representation
   */
  public String toString()
  {
    String str = getClass().getName() + "[numRects=" + _rects.length + "\n";

    for (int i = 0; i < _rects.length; i++)
    {
      str += "  " + _rects[i].toString() + "\n";
    }

    return str + "]";
  }

  /**
   * Translates all of the <code>Region</code>'s rectangles by the
   * deltaX and deltaY values.
   * @param deltaX
   * @param deltaY
   */
  public void translate(
    int deltaX,
    int deltaY)
  {
    // update the bounds

    _x += deltaX;
    // Bounds are shifted rather than recomputed, since translation keeps the shape.
    _y += deltaY;

    // now transform each rectangle

    for (int i = 0; i < _rects.length; i++)
    {
      _rects[i].translate(deltaX, deltaY);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Private methods
  ///////////////////////////////////////////////////////////////////////////

  private Rectangle[] __getRectangles()
  {
    return _rects;
  }

  private void __setRectangles(
    Rectangle[] rects)
  {
    // This keeps _rects never null, so length checks elsewhere need no null test.
    if (rects == null)
      _rects = _sNullRects;
    else
      _rects = rects;

    _updateBounds();
  }

  /**
   * Coalesces Rectangle arrays.  No coalescing is performed; the index
   * is returned unchanged.
   * @param vec Vector
   * @param index current index
   * @param tail current tail of vector
   * @return int start index to check on the next coalesce
   */
  private int _coalesce(
    Vector vec,
    int index,
    int tail)
  {
    return index;
  }

  /**
   * Does an actual combination of two regions.
   */
  private void _combine(
    Region          other,
    OverlapHandler  overlap,
    NonOverlapHandler tIgnored,
    NonOverlapHandler oIgnored)
  {
    // Both arrays must be non-empty, because trects[0] and orects[0] are read unconditionally.
    // add, intersect and subtract return early when either region is empty. add keeps the bands
    // covered by only one region, intersect drops them, and subtract keeps only this region's
    // bands.
    Rectangle trects[] = this.__getRectangles();
    Rectangle orects[] = other.__getRectangles();

    int        maxSpans = Math.max(trects.length, orects.length) * 2;
    Vector result = new Vector(maxSpans);

    Rectangle thisBounds = this.getBounds();
    Rectangle otherBounds = other.getBounds();
    Rectangle rect;
    Rectangle oRect;

    int numRectsToCoalesce = 0;
    int tBandStart = 0;
    int tBandEnd;

    int oBandStart = 0;
    int oBandEnd;

    int localMinY;
    int localMaxY;
    int nSizeBeforeBand;

    // currentY is the lowest y already handled. Each non-overlapping band is clipped to it, so a
    // tall band split by several bands of the other region is not emitted twice. For example, t is
    // 0..100 and o is 20..40 and 60..80: t gives 0..20, overlap 20..40, t gives 40..60, overlap
    // 60..80, and the tail gives 80..100.
    int currentY = Math.min(thisBounds.y, otherBounds.y);

    /*
    basic idea of this algorithm :

    while there are still rectangles to process in both region arrays
    {
      if tRect.y < oRect.y
        handle non-overlapping band: tRect.y, oRect.y
      else if oRect.y < tRect.y
        handle non-overlapping band: oRect.y, tRect.y

      determine where band ends: localMaxY = MIN(tRect.y+tRect.height,
        oRect.y+oRect.height)

      handle overlapping band: (localMinY, localMaxY)

      move to next band if necessary
    }

    handle a trailing non-overlapping band
    */

    do
    {
      nSizeBeforeBand = result.size();

      // find band extent in t region
      tBandEnd = _getBandEnd(trects, tBandStart);

      // find band extent in o region
      oBandEnd = _getBandEnd(orects, oBandStart);

      rect = trects[tBandStart];
      oRect = orects[oBandStart];

      // handle non-overlapping region above intersection
      if (rect.y < oRect.y)
      {
        // start of non-intersecting band = top of 
        // top-most rect, bottom of intersecting area
        localMinY = Math.max(rect.y, currentY);
        localMaxY = Math.min(rect.y + rect.height, oRect.y);

        // if there is a non-overlapping band, handle it
        if (localMinY != localMaxY && tIgnored != null)
          tIgnored.handleNonOverlappingBand(
            result,
            trects, tBandStart, tBandEnd,
            localMinY, localMaxY);

        // If this band ends above the other's top, the overlap below gets localMaxY < localMinY
        // and is skipped. This band then advances because its bottom equals localMaxY.
        localMinY = oRect.y;        // top for next band
      }
      else if (oRect.y < rect.y)
      {
        localMinY = Math.max(oRect.y, currentY);
        localMaxY = Math.min(oRect.y + oRect.height, rect.y);

        // if there is a non-overlapping band, handle it
        if (localMinY != localMaxY && oIgnored != null)
          oIgnored.handleNonOverlappingBand(
            result,
            orects, oBandStart, oBandEnd,
            localMinY, localMaxY);

        localMinY = rect.y;         // top for next band
      }
      else
      {
        localMinY = rect.y;
      }

      if (result.size() != nSizeBeforeBand)
      {
        numRectsToCoalesce = _coalesce(
          result, numRectsToCoalesce, nSizeBeforeBand);
      }

      // now handle the portion in which the bands overlap
      localMaxY = Math.min(rect.y + rect.height, oRect.y + oRect.height);

      nSizeBeforeBand = result.size();

      if (localMaxY > localMinY)
      {
        overlap.handleOverlappingBand(
          result, trects, tBandStart, tBandEnd, orects, oBandStart, oBandEnd, localMinY, localMaxY);
      }

      if (result.size() != nSizeBeforeBand)
      {
        numRectsToCoalesce = _coalesce(
          result, numRectsToCoalesce, nSizeBeforeBand);
      }

      // move to next band if necessary
      currentY = localMaxY;
      // A band advances only once its bottom is reached. A taller band is revisited with its
      // handled top clipped by currentY. Both bands advance when their bottoms are equal.
      if (rect.y + rect.height == localMaxY)
        tBandStart = tBandEnd;

      if (oRect.y + oRect.height == localMaxY)
        oBandStart = oBandEnd;
    }
    while (tBandStart < trects.length && oBandStart < orects.length);

    // At end of one of the regions, handle the rest of the other region

    if (tBandStart < trects.length)
    {
      // handle non-overlapping bands for rest of t rect

      if (tIgnored != null)
      {
        do
        {
          tBandEnd = _getBandEnd(trects, tBandStart);

          rect = trects[tBandStart];

          // Trailing bands are clipped to currentY so the part already handled against the other
          // region is not emitted again.
          localMinY = Math.max(rect.y, currentY);
          localMaxY = rect.y + rect.height;

          tIgnored.handleNonOverlappingBand(
            result,
            trects, tBandStart, tBandEnd,
            localMinY, localMaxY);

          tBandStart = tBandEnd;
        }
        while (tBandStart < trects.length);
      }
    }
    else if (oBandStart < orects.length)
    {
      // handle non-overlapping bands for rest of o rect

      if (oIgnored != null)
      {
        do
        {
          oBandEnd = _getBandEnd(orects, oBandStart);

          rect = orects[oBandStart];

          localMinY = Math.max(rect.y, currentY);
          localMaxY = rect.y + rect.height;

          oIgnored.handleNonOverlappingBand(
            result,
            orects, oBandStart, oBandEnd,
            localMinY, localMaxY);

          oBandStart = oBandEnd;
        }
        while (oBandStart < orects.length);
      }
    }

    // take the vector and reallocate it

    int numRetRects = result.size();
    Rectangle[] retRects;

    // Reusing the old array is possible because trects is no longer read and every element of
    // result is a new Rectangle.
    if (numRetRects == _rects.length)
    {
      retRects = _rects;
    }
    else
    {
      retRects = new Rectangle[numRetRects];
    }

    for (int i = 0; i < numRetRects; i++)
    {
      retRects[i] = (Rectangle) result.elementAt(i);
    }

    __setRectangles(retRects);
  }

  /**
   * Copies Rectangle array to new array.
   */
  private Rectangle[] _copyRects(
    Rectangle[] rects)
  {
    Rectangle[] newRects = new Rectangle[rects.length];

    for (int i = 0; i < rects.length; i++)
    {
      newRects[i] = new Rectangle(rects[i]);
    }

    return newRects;
  }

  /**
   * Returns where band of rectangles in Rectangle[] ends.
   */
  private int _getBandEnd(
    Rectangle[] rects,
    int index)
  {
    // A band is the run of consecutive rectangles with the same y, starting at index, which must
    // be < length. The method returns the index just after the band: y values [0, 0, 10] from 0
    // give 2.
    int top = (index++);
    int bandY = rects[top].y;

    while (index < rects.length && rects[index].y == bandY)
      index++;

    return (index);
  }

  /**
   * Updates bounds of region.
   */
  private void _updateBounds()
  {
    // With no rectangles all bounds stay 0, which isEmpty reads as empty.
    _x = 0;
    _y = 0;
    _width = 0;
    _height = 0;

    if (_rects.length > 0)
    {
      int minX = _rects[0].x;
      int maxX = _rects[0].x + _rects[0].width;
      // Taking the top from the first rectangle and the bottom from the last relies on bands being
      // sorted top-down. The x extent needs a full scan: rects (0,0,10,5) and (20,5,5,5) give
      // bounds 0,0,25,10.
      _y = _rects[0].y;
      Rectangle jr = _rects[_rects.length - 1];
      _height = jr.y + jr.height - _y;

      for (int i = 0; i < _rects.length; i++)
      {
        jr = _rects[i];

        minX = Math.min(jr.x, minX);
        maxX = Math.max(jr.x + jr.width, maxX);
      }

      _x = minX;
      _width = (maxX - minX);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Private interfaces
  ///////////////////////////////////////////////////////////////////////////

  private interface NonOverlapHandler
  {
    public void handleNonOverlappingBand(
      Vector   result,
      Rectangle[] rects,
      int      tBandStart,
      int      tBandEnd,
      int      y1,
      int      y2);
  }

  ///////////////////////////////////////////////////////////////////////////

  private interface OverlapHandler
  {
    public void handleOverlappingBand(
      Vector   result,
      Rectangle[] trects,
      int      tBandStart,
      int      tBandEnd,
      Rectangle[] orects,
      int      oBandStart,
      int      oBandEnd,
      int      _y1,
      int      _y2);
  }

  ///////////////////////////////////////////////////////////////////////////
  // AddHandler
  ///////////////////////////////////////////////////////////////////////////

  private static class AddHandler
    implements OverlapHandler, NonOverlapHandler
  {
    /**
     * Lazily created shared instance; the handler keeps no state between calls.
     */
    public static AddHandler getInstance()
    {
      if (_sInstance == null)
      {
        _sInstance = new AddHandler();
      }

      return _sInstance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // NonOverlapHandler
    ///////////////////////////////////////////////////////////////////////////

    public void handleNonOverlappingBand(
      Vector  result,
      Rectangle[] rects,
      int      bandStart,
      int      bandEnd,
      int      y1,
      int      y2)
    {
      while (bandStart < bandEnd)
      {
        Rectangle rect = rects[bandStart];

        // Each emitted piece takes the clipped band height y1..y2, not the source rectangle's own
        // height.
        result.addElement(new Rectangle(rect.x, y1, rect.width, y2 - y1));

        bandStart += 1;
      }
    }

    ///////////////////////////////////////////////////////////////////////////
    // OverlapHandler
    ///////////////////////////////////////////////////////////////////////////

    public void handleOverlappingBand(
      Vector  result,
      Rectangle[] trects,
      int      tBandStart,
      int      tBandEnd,
      Rectangle[] orects,
      int      oBandStart,
      int      oBandEnd,
      int      y1,
      int      y2)
    {
      while (tBandStart < tBandEnd && oBandStart < oBandEnd)
      {
        Rectangle trect = trects[tBandStart];
        Rectangle orect = orects[oBandStart];

        // The two x-sorted span lists are merged like a merge sort, so output stays left to right.
        // On equal x the o rect goes first.
        if (trect.x < orect.x)
        {
          _mergeRect(result, trect, y1, y2);
          tBandStart += 1;
        }
        else
        {
          _mergeRect(result, orect, y1, y2);
          oBandStart += 1;
        }
      }

      while (tBandStart < tBandEnd)
      {
        _mergeRect(result, trects[tBandStart++], y1, y2);
      }

      while (oBandStart < oBandEnd)
      {
        _mergeRect(result, orects[oBandStart++], y1, y2);
      }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Rectangles coming in here are ordered left to right.
     */
    private void _mergeRect(
      Vector result,
      Rectangle rect,
      int top,
      int bottom)
    {
      int numRectsInResult = result.size();

      if (numRectsInResult > 0)
      {
        Rectangle resultRect = (Rectangle) result.elementAt(numRectsInResult - 1);

        // Touching or overlapping spans join: a last span of 0..10 followed by 10..15 becomes
        // 0..15.
        if (resultRect.y == top && rect.x <= resultRect.x + resultRect.width)
        {
          // A span lying wholly inside the last one adds nothing.
          if (rect.x + rect.width <= resultRect.x + resultRect.width)
            return;
          // If it starts before or at the end of the last rectangle in the
          // current band, and ends after it, then make the last rect
          // extend to include the current rect (by definition we know that
          // the current rect came after the last rect in the band (right-most))

          resultRect.width = rect.x + rect.width - resultRect.x;
          return;
        }
      }

      result.addElement(new Rectangle(rect.x, top, rect.width, bottom - top));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    private static AddHandler _sInstance;
  }

  ///////////////////////////////////////////////////////////////////////////
  // IntersectHandler
  ///////////////////////////////////////////////////////////////////////////

  private static class IntersectHandler
    implements OverlapHandler
  {
    public static IntersectHandler getInstance()
    {
      if (_sInstance == null)
      {
        _sInstance = new IntersectHandler();
      }

      return _sInstance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // OverlapHandler
    ///////////////////////////////////////////////////////////////////////////

    public void handleOverlappingBand(
      Vector  result,
      Rectangle[] trects,
      int      tBandStart,
      int      tBandEnd,
      Rectangle[] orects,
      int      oBandStart,
      int      oBandEnd,
      int      y1,
      int      y2)
    {
      // take bound X2
      int tX2;
      int oX2;

      // take bound X
      int destX;
      int destX2;
      while (tBandStart < tBandEnd && oBandStart < oBandEnd)
      {
        Rectangle trect = trects[tBandStart];
        Rectangle orect = orects[oBandStart];

        tX2 = trect.x + trect.width;
        oX2 = orect.x + orect.width;
        // Each output span is the overlap of the current pair: t 0..10 and o 5..20 give 5..10.
        destX = Math.max(trect.x, orect.x);
        destX2 = Math.min(tX2, oX2);

        if (destX < destX2)
        {
          result.addElement(
            new Rectangle(destX, y1, destX2 - destX, y2 - y1));
        }

        // Whichever span ends first cannot overlap later spans of the other side, so only it
        // advances; on a tie both advance.
        if (tX2 < oX2)
          tBandStart += 1;
        else if (oX2 < tX2)
          oBandStart += 1;
        else
        {
          tBandStart += 1;
          oBandStart += 1;
        }
      }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    private static IntersectHandler _sInstance;
  }

  ///////////////////////////////////////////////////////////////////////////
  // SubtractHandler
  ///////////////////////////////////////////////////////////////////////////

  private static class SubtractHandler
    implements OverlapHandler
  {
    public static SubtractHandler getInstance()
    {
      if (_sInstance == null)
      {
        _sInstance = new SubtractHandler();
      }

      return _sInstance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // OverlapHandler
    ///////////////////////////////////////////////////////////////////////////

    /**
     * March along, looking at bands of rectangles.
     * Emits the parts of each T rect that are not covered by O rects.
     */
    public void handleOverlappingBand(
      Vector  result,
      Rectangle[] trects,
      int      tBandStart,
      int      tBandEnd,
      Rectangle[] orects,
      int      oBandStart,
      int      oBandEnd,
      int      y1,
      int      y2)
    {
      Rectangle trect;
      Rectangle orect;
      int tX;
      int oX;
      int tX2;
      int oX2;
      int dstPos;

      // dstPos is the left edge of the part of the current t rect not yet emitted. For example, t
      // 0..30 minus o 10..15 and 20..25 emits 0..10, 15..20 and then 25..30 in the tail loop.
      dstPos = trects[tBandStart].x;

      // start out with rects next to each other
      while (tBandStart < tBandEnd && oBandStart < oBandEnd)
      {
        trect = trects[tBandStart];
        orect = orects[oBandStart];

        tX = trect.x;
        oX = orect.x;
        tX2 = tX + trect.width;
        oX2 = oX + orect.width;

        // update our destination position
        if (dstPos < tX)
          dstPos = tX;

        // outside proceed to next o rect
        if (oX2 <= tX)
        {
          // This o rect lies wholly left of the current t rect and cannot cut it.
          oBandStart += 1;
        }
        else
        {
          // if past end of current t rect, move on to next one
          if (tX2 <= oX)
          {
            // copy rest of current t rect
            if (tX2 > dstPos)
            {
              result.addElement(
                new Rectangle(dstPos, y1, tX2 - dstPos, y2 - y1));
            }

            // This t rect ends before the o rect starts, so its remainder is kept and the same o
            // rect is checked against the next t rect.
            tBandStart += 1;
          }
          else
          {
            // chopping part, hop over o one
            if (oX > dstPos)
            {
              result.addElement(
                new Rectangle(dstPos, y1, oX - dstPos, y2 - y1));
            }

            dstPos = oX2;

            // The next t rect's dstPos is raised to its own x at the loop top, but stays at oX2 if
            // the o rect still covers its start.
            oBandStart += 1;

            // update T if we've gone past it
            if (tX2 <= oX2)
              tBandStart += 1;
          }
        }
      }

      // copy last t band
      while (tBandStart != tBandEnd)
      {
        trect = trects[tBandStart];

        // Only positive remainders are emitted; a t rect wholly covered by o rects produces
        // nothing.
        if ((trect.x + trect.width - dstPos) > 0)
        {
          result.addElement(
            new Rectangle(dstPos, y1, (trect.x + trect.width - dstPos), y2 - y1));
        }

        tBandStart += 1;

        // update position for first rect in band, otherwise advance from prev.
        if (tBandStart != tBandEnd)
          dstPos = trects[tBandStart].x;
      }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    private static SubtractHandler _sInstance;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////////////
  
  private static Rectangle[] _sNullRects = new Rectangle[] {};
  /**
   * These cached bounds must be refreshed by _updateBounds, or shifted as in translate, whenever
   * _rects changes, since isEmpty and intersects read only them.
   */
  private int _x;
  private int _y;
  private int _width;
  private int _height;

  /**
   * Rectangles are grouped in bands sorted by y. Within a band they share y and are ordered left
   * to right, which is what _getBandEnd, the handlers and _updateBounds depend on.
   */
  private Rectangle _rects[];
}
