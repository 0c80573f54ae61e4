package oracle.ewt.pivot;

import oracle.ewt.event.EwtEvent;

/**
 * The event which indicates that an item in a pivot table has
 * been pivoted or swapped.
 *
 * The source of the event is the object from which the item was dragged,
 * usually a <CODE>PivotHeader</CODE>.
 */
public class PivotEvent
    extends EwtEvent
{


    /**
     * constructor.
     * @param source a reference to the <code>PivotHeader</code> of the
     *   header which this event came from.
     * @param id the event id or type of event.
     * @param destination a reference to the <code>PivotHeader</code> on
     * which the item was dropped.
     * @param sourceIndex the sourceIndex represented by this event
     * @param destinationIndex the destinationIndex represented by this event
     */
    public PivotEvent(
        Object source,
        int id,
        Object destination, 
        int sourceIndex,
        int destinationIndex 
        )
    {
        // The source is the object the item was dragged from. The id is PIVOT or SWAP.
        super(source,id);
        
        _destination = destination;
        _sourceIndex = sourceIndex;
        _destinationIndex = destinationIndex;
    }

    /** 
     * Gets the PivotTable for this pivot, or null if neither the
     * source nor the destination is a PivotHeader.
     */
    public final PivotTable getPivotTable()
    {
        // The source header takes precedence. The destination is consulted only when the source is
        // not a PivotHeader, and the result is null when neither is.
        PivotHeader source = getSourcePivotHeader();
        if(source != null)
        {
            return source.getPivotTable();
        }
        else
        {
            PivotHeader destination = getDestinationPivotHeader();
            if(destination != null)
            {
                return destination.getPivotTable();
            }
        }
        return null;
    }
    
    /**
     * returns a reference to the source PivotHeader for this event
     */
    public final PivotHeader getSourcePivotHeader()
    {
      // Returns null for any source that is not a PivotHeader, including null.
      Object src   = getSource();
      if (src instanceof PivotHeader)
      {
        return (PivotHeader)src;
      }
      return null;
    }    

    /**
     * returns a reference to the destination PivotHeader for this 
     * event
     */
    public final PivotHeader getDestinationPivotHeader()
    {
      Object dest = getDestination();
      if (dest instanceof PivotHeader)
      {
        return (PivotHeader)dest;
      }
      return null;
    }    


    /**
     * getDestination: Gets the destination
     * @return  the destination 
    **/
    public Object getDestination()
    {
      return _destination;
    }               



    /**
     * getSourceIndex: Gets the sourceIndex
     * @return  the sourceIndex 
    **/
    public int getSourceIndex()
    {
      return _sourceIndex;
    }               



    /**
     * getDestinationIndex: Gets the destinationIndex
     * @return  the destinationIndex 
    **/
    public int getDestinationIndex()
    {
      return _destinationIndex;
    }               


    /**
     * The event start range.
     */
    private static final int _EVENT_START = 2000;
    

    /** 
     * The last event id value that might be used by a subclass in a
     * framework where events are subclassed like AWT Component events.
     * Subclasses use this constant as a starting point for their own
     * event ids.
     */
    protected final static int RESERVED_ID_MAX = _EVENT_START + 100;
    
    
    /**
     * The pivot event.
     *
     * This signifies that one of the pivotelements
     * has been dragged and dropped onto another pivotelement
     */
    public static final int PIVOT = _EVENT_START + 1;
    


    
    /**
     * The swap event
     *
     * This indicates that one of the items has been swapped, and not pivotted
     *
     */
    public static final int SWAP = _EVENT_START + 2;


      /** 
       * destination Private member variable.  
       * This holds a reference to the object on which the item
       * was dropped.
       * @see #getDestination
      **/
      private Object _destination = null;
      
      /**
       * sourceIndex Private member variable.
       * This is the value that combined with the event source
       * completes the source for this pivot event
       * @see #getSourceIndex 
      **/
      private int _sourceIndex = -1;
      
      
      /**
       * destinationIndex Private member variable.
       * This is the value that combined with the destination
       * completes the destination for this pivot event.
       * @see #getDestinationIndex 
      **/
      private int _destinationIndex = -1;


  
}
