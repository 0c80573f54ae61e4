/*
 * Builds a SequenceSeries from three fixed sequences, the middle one empty, then steps it forward
 * and back, checking its current page, next page and total count. Pages is a minimal
 * WizardSequence over an array with a cursor. Any read outside the array gives null, which is how
 * the empty sequence reports that it has no pages.
 */
package oracle.ewt.wizard.dWizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.wizard.WizardPage;

import org.junit.Test;

/**
 * Sequences: a series runs through its sequences as one, passing over a sequence that
 * has no pages, both ways.
 */
public class SequenceSeriesTest
{
  @Test
  public void theSeriesPassesOverAnEmptySequence()
  {
    WizardPage one = _page(), two = _page(), three = _page();
    SequenceSeries series = new SequenceSeries(new WizardSequence[]{
      new Pages(new WizardPage[]{one}), new Pages(new WizardPage[0]),
      new Pages(new WizardPage[]{two, three})});

    series.goToFirstPage();
    assertSame(one, series.getCurrentPage());
    // The next page after one is two, from the third sequence, with the empty middle sequence
    // skipped.
    assertSame(two, series.getNextPage());
    series.goForward();
    assertSame(two, series.getCurrentPage());
    series.goForward();
    assertSame(three, series.getCurrentPage());
    // Null at the end of the last sequence.
    assertNull(series.getNextPage());
    // Two steps back from three: to two, then across the empty sequence to one.
    series.goBackwards();
    series.goBackwards();
    assertSame(one, series.getCurrentPage());
    // 1 + 0 + 2 pages.
    assertEquals(3, series.getPageCount());
  }

  private static WizardPage _page()
  {
    return new WizardPage(new LWLabel());
  }

  /**
   * A sequence of fixed pages.
   */
  private static class Pages implements WizardSequence
  {
    Pages(WizardPage[] pages)
    {
      _pages = pages;
    }

    public void goToFirstPage() { _at = 0; }
    /**
     * On an empty array the cursor becomes -1, which _get turns into null.
     */
    public void goToLastPage() { _at = _pages.length - 1; }
    /**
     * The cursor is not bounded, so it can pass the end, and reads from there give null.
     */
    public void goForward() { _at++; }
    public void goBackwards() { _at--; }
    public WizardPage getNextPage() { return _get(_at + 1); }
    public WizardPage getPreviousPage() { return _get(_at - 1); }
    public WizardPage getCurrentPage() { return _get(_at); }
    public int getPageCount() { return _pages.length; }

    private WizardPage _get(int i)
    {
      // Reads outside 0 to length - 1 give null, including index 0 of the empty array.
      return ((i >= 0) && (i < _pages.length)) ? _pages[i] : null;
    }

    private WizardPage[] _pages;
    /**
     * Starts at 0, Java's default for an int field.
     */
    private int          _at;
  }
}
