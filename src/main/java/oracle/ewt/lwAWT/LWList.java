/*
 * A list of string items backed by an ArrayOneDDataSource the constructor creates, with four
 * visible rows and single selection by default. Each edit casts the data source back to that type
 * and changes it directly. setDataSource always throws, which keeps the cast valid. Single inserts
 * reuse the one-element _addArray, and the edits synchronize on the list.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;

public class LWList extends LWDataSourceList
{
    private static final int _DEFAULT_VISIBLE_ROWS = 4;
    
    public LWList()
    {
        this(_DEFAULT_VISIBLE_ROWS, false);
    }

    public LWList(int visibleRows)
    {
        this(visibleRows, false);
    }

    public LWList(int visibleRows,
                  boolean multipleMode)
    {
        super(new ArrayOneDDataSource(null), visibleRows, multipleMode);
        _addArray = new Object[1];
    }

    public void add(String item)
    {
        addItem(item);
    }

    public synchronized void add(String item,
                                 int    index)
    {
        addItem(item, index);
    }

    public void addItem(String item)
    {
        addItem(item, -1);
    }

    public synchronized void addItem(String item,
                                     int index)
    {
        ArrayOneDDataSource oneDDataSource = (ArrayOneDDataSource)getDataSource();
        int itemCount = getItemCount();
        
        // Out-of-range indexes append: with 3 items, an index of -1 or 7 becomes 3.
        if ((index < 0) || (index >= itemCount))
            index = itemCount;
        
        _addArray[0] = item;
        oneDDataSource.addItems( index,
                                 _addArray);
    }

    public synchronized void delItem(int index)
    {
        if ((index < 0) || (index >= getItemCount()))
            throw new IllegalArgumentException("index " + index + " is not valid.");

        // The row is deselected before removal so the selection no longer includes it.
        deselect(index);
        ArrayOneDDataSource oneDDataSource = (ArrayOneDDataSource)getDataSource();
        oneDDataSource.removeItems( index,
                                    1);
    }

    public synchronized void remove(int index)
    {
        delItem(index);
    }

    public synchronized void remove(String item)
    {
        int itemCount = getItemCount();
        int removeIndex = -1;
        
        for (int i = 0 ; i < itemCount ; i++)
        {
            Object objectAtIndex = getItem(i);
            // Only the first equal item is removed; later duplicates stay.
            if (objectAtIndex.equals(item))
            {
                removeIndex = i;
                break;
            }
        }
        
        if (removeIndex < 0)
            throw new IllegalArgumentException(item + " not found in list");
        
        remove(removeIndex);
    }

    public synchronized void removeAll()
    {
        ArrayOneDDataSource oneDDataSource = (ArrayOneDDataSource)getDataSource();
        oneDDataSource.removeItems( 0,
                                    oneDDataSource.getItemCount());
        repaint();
    }

    public synchronized void replaceItem(String newValue,
                                         int index)
    {
        if ((index < 0) || (index >= getItemCount()))
            throw new IllegalArgumentException("index " + index + " is not valid.");
        
        // The row is deselected before its value is replaced.
        deselect(index);
        ArrayOneDDataSource oneDDataSource = (ArrayOneDDataSource)getDataSource();
        oneDDataSource.setData(index, newValue);
    }

    public void setDataSource(OneDDataSource dataSource)
    {
        throw new IllegalStateException("can't set datasource.");
    }

    /**
     * Reused one-element array passed to addItems for single inserts; it is only written inside
     * the synchronized addItem.
     */
    private Object[] _addArray;
}
