/*
 * Keeps at most one selected checkbox per group. When the selection changes, the old checkbox is
 * unset and the new one set, and a checkbox from another group is ignored.
 */
package oracle.ewt.lwAWT;

public class LWCheckboxGroup
{
  public LWCheckboxGroup()
  { /* EMPTY */ }


  public LWCheckbox  getSelectedCheckbox()
  { return _selectedCheckbox; }

  
  public synchronized void setSelectedCheckbox(LWCheckbox selected)
  { setSelectedCheckboxInternal(selected, false); }

  
  public String toString()
  {
    return getClass().getName() +
      "[selectedCheckbox=" +
      _selectedCheckbox + "]";
  }


  /**
   * The selection is swapped under the group lock. Checkbox states are updated afterwards. Null
   * clears the selection, and reselecting the current checkbox does nothing. allowDisabled is
   * passed through to setStateInternal.
   */
  void setSelectedCheckboxInternal(LWCheckbox selected, boolean allowDisabled)
  {
    if((selected != null) && (selected.getCheckboxGroup() != this))
    { return; }
      
    LWCheckbox oldSelected;
    synchronized(this)
    {
      oldSelected = _selectedCheckbox;
      
      if(oldSelected == selected)
      { return; }
        
      _selectedCheckbox = selected;
    }
    
    if(oldSelected != null)
    { oldSelected.setStateInternal(false, allowDisabled); }
      
    if(selected != null)
    { selected.setStateInternal(true, allowDisabled); }
  }

  
  private LWCheckbox _selectedCheckbox;
}
