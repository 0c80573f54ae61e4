package oracle.ewt.wizard.dWizard;

import java.util.NoSuchElementException;

import oracle.ewt.wizard.WizardPage;

/**
 * A series of WizardSequence instances, traversed one after
 * another as a single sequence.
 **/

public class SequenceSeries
  implements WizardSequence
{
  //
  // Methods of Sequence
  //

  /**
   * Creates a new series
   * @param series the series of WizardSequences
   * @throws IllegalArgumentException if the series is null or empty
   **/

  public SequenceSeries(WizardSequence[] series)
  {
    // Every method indexes _series[0] or _series[_index] without a check, so a null or empty array
    // is refused here.
    if (series == null || series.length == 0)
      throw new IllegalArgumentException();

    // The array is kept by reference, so replacing its elements later changes this series.
    _series = series;
  }

  /**
   * Back to start.
   * If the first sequence has no current page, moves forward
   * to the first available page.
   * @see #goForward()
   **/

  public void goToFirstPage()
  {
    _index = 0;
    _series[0].goToFirstPage();

    // Skips a first sequence that has no pages. The getNextPage check stops a series with no pages
    // at all from throwing.
    if (getCurrentPage() == null &&
        getNextPage() != null)
    {
      goForward();
    }
  }

  /**
   * Forward to end.
   * If the last sequence has no current page, moves back
   * to the last available page.
   * @see #goBackwards()
   **/

  public void goToLastPage()
  {
    _index = _series.length - 1;
    _series[_index].goToLastPage();

    // Mirrors goToFirstPage: a last sequence with no pages is left backwards, unless no earlier
    // page exists.
    if (getCurrentPage() == null &&
        getPreviousPage() != null)
    {
      goBackwards();
    }
  }

  /**
   * Go forward one page.
   * @see #getNextPage()
   * @see #getPreviousPage()
   * @see #getCurrentPage()
   **/

  public void goForward()
  {
    final int index = _index;

    if (_series[index].getNextPage() != null)
    {
      _series[index].goForward();
      return;
    }

    // Enters each later sequence in turn until one has a current page, and throws if the last one
    // is reached first.
    do
    {
      if (_index == _series.length - 1)
        throw new NoSuchElementException();

      _index++;
      _series[_index].goToFirstPage();
    }
    while (getCurrentPage() == null);
  }

  /**
   * Go back one page.
   * @see #getNextPage()
   * @see #getPreviousPage()
   * @see #getCurrentPage()
   **/

  public void goBackwards()
  {
    final int index = _index;

    if (_series[index].getPreviousPage() != null)
    {
      _series[index].goBackwards();
      return;
    }

    do
    {
      if (_index == 0)
        throw new NoSuchElementException();

      _index--;
      _series[_index].goToLastPage();
    }
    while (getCurrentPage() == null);
  }

  /**
   * The forward page.
   * @return null if there is no forward page.
   * @see #getNextPage
   * @see #getCurrentPage
   * @see #getPreviousPage()
   * @see #goForward()
   * @see #goBackwards()
   **/

  public WizardPage getNextPage()
  {
    int index = _index;
    WizardPage page = _series[index].getNextPage();

    // Looks ahead without moving _index, but each later sequence it checks is reset to its first
    // page.
    while (page == null && index < _series.length - 1)
    {
      index++;
      _series[index].goToFirstPage();
      page = _series[index].getCurrentPage();
    }

    return page;
  }

  /**
   * The backward page.
   * @return null if there is no backward page.
   * @see #getNextPage
   * @see #getPreviousPage
   * @see #getCurrentPage
   * @see #goForward()
   * @see #goBackwards()
   **/

  public WizardPage getPreviousPage()
  {
    int index = _index;
    WizardPage page = _series[index].getPreviousPage();

    while (page == null && index > 0)
    {
      index--;
      // Each earlier sequence checked here is left at its last page.
      _series[index].goToLastPage();
      page = _series[index].getCurrentPage();
    }

    return page;
  }

  /**
   * The current page.
   * @return the current page or null if there is no current page.
   * @see #getNextPage
   * @see #getCurrentPage
   * @see #goForward()
   * @see #goBackwards()
   **/

  public WizardPage getCurrentPage()
  {
    return _series[_index].getCurrentPage();
  }

  /**
   * Returns number of pages.
   **/

  public int getPageCount()
  {
    int count = 0;

    for (int i = 0; i < _series.length; i++)
    {
      count += _series[i].getPageCount();
    }

    return count;
  }

  //
  // Data members
  //

  private WizardSequence[] _series;
  /**
   * Index into _series of the sequence holding the current page; starts at 0.
   */
  private int _index;
}
