package oracle.ewt.scrolling.scrollBox;

import oracle.ewt.layout.PreferredSizeLayout;

/**
 * Lays out the viewport of a ScrollBox: its content keeps its preferred size, and its location,
 * which the ScrollBox sets as it scrolls.
 */
class ScrollBoxClipLayout extends PreferredSizeLayout
{
  public ScrollBoxClipLayout()
  {
  }
}
