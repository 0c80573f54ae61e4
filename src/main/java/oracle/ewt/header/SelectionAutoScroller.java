package oracle.ewt.header;

import oracle.ewt.thread.TaskEvent;

/**
 * The AutoScroller used while a selection is dragged past a Header's end: each step scrolls the
 * next item into view and grows the selection from the pressed item to it.
 */
class SelectionAutoScroller extends AutoScroller
{
  public static AutoScroller getSelectionAutoScroller()
  {
    if (_sScroller == null)
      _sScroller = new SelectionAutoScroller();
    return _sScroller;
  }

  public void runTask(TaskEvent event)
  {
    super.runTask(event);
    int index = getNewIndex();
    Header header = getScrollee();
    if (!isCancelled() && index != -1 && header != null)
      header.growItemSelection(index);
  }

  private SelectionAutoScroller()
  {
  }

  private static SelectionAutoScroller _sScroller;
}
