package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;

/**
 * <P>
 * The <code>DragSource</code> is the entity responsible
 * for the initiation of the Drag and Drop operation.
 * It creates the <code>DragSourceContext</code> for a drag
 * and the <code>DragGestureRecognizer</code>s that detect
 * drag gestures on EWT components.
 * </P>
 * <P>
 * Only one <code>DragSourceContext</code> may be active at a time.
 * </P>
 */
public  class DragSource {
    /**
     * All three drop cursors share the hand cursor and all three no-drop cursors share the
     * crosshair, so the cursor never shows which action is chosen.
     */
    private static Cursor _sHandCursor 
                           = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    private static Cursor _sCrosshairCursor 
                           = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    private static Cursor _sMoveCursor = 
                             Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);


    /**
     * This is the default DnD Cursor to represent a drop cue which is possible.
     */

    public static final Cursor DefaultCopyDrop = _sHandCursor;
    
    /**
     * This is the default DnD Cursor to represent a move cue which is possible.
     */
    
    public static final Cursor DefaultMoveDrop = _sHandCursor;

    /**
     * This is the default DnD Cursor to represent a link cue which is possible.
     */
    
    public static final Cursor DefaultLinkDrop = _sHandCursor;

    /**
     * This is the default DnD Cursor to represent a copy cue which is either
     * not possible or cannot be fulfilled.
     */

    public static final Cursor DefaultCopyNoDrop = _sCrosshairCursor;

    /**
     * This is the default DnD Cursor to represent a move cue which is either
     * not possible or cannot be fulfilled.
     */

    public static final Cursor DefaultMoveNoDrop = _sCrosshairCursor;

    /**
     * This is the default DnD Cursor to represent a link cue which is either
     * not possible or cannot be fulfilled.
     */

    public static final Cursor DefaultLinkNoDrop = _sCrosshairCursor;

    /**
     * Returns the default <code>DragSource</code>, creating it
     * on first use.
     *
     * @return     The default <code>DragSource</code> object.
     */

    public static DragSource getDefaultDragSource(){
      // Created on the first call and reused for later calls.
      if (_sDefaultSource == null)
        _sDefaultSource = new DragSource();

      return _sDefaultSource;
    }

    /**
     * This method returns a boolean indicating whether or not drag images can be
     * dragged off the EWT window.
     */

    public static boolean isDragImageSupported() { return true; }

    /**
     * Creates a new <code>DragSource</code>.
     */

    public DragSource(){
    }

    /**
     * Initiates a drag and drop operation given the specified
     * parameters.
     *
     * @param trigger    The <code>DragGestureEvent</code>
     * that initiated the <code>Drag and Drop</code> operation.
     * @param dragCursor The initial <code>Cursor</code> to represent
     * the <code>DnD</code> operation.
     * @param dragImage  the image to drag.
     * @param imageOffset The offset of the drag image origin
     * relative to the hotspot.
     * @param transferable The <code>Transferable</code> representing
     * the source data for this operation.
     * @param dsl          The <code>DragSourceListener</code> to
     * notify about <code>DragSourceEvent</code>s originating
     * throughout the lifetime of this <code>Drag and Drop</code>
     * operation (may be null)
     *
     * @throws InvalidDnDOperationException
     * if the drag cannot be started.
     */

    public void startDrag(DragGestureEvent trigger, Cursor dragCursor, Image dragImage,
                          Point imageOffset, Transferable transferable,
                          DragSourceListener dsl)
      throws InvalidDnDOperationException {
      DragSourceContext dragSourceContext = createDragSourceContext(trigger, dragCursor, dragImage,
            	imageOffset, transferable, dsl);

      // createDragSourceContext here always returns a new object, so this branch matters only for
      // an override that returns null.
      if (dragSourceContext != null) {
        dragSourceContext.startDrag();
      } else {
        throw new InvalidDnDOperationException();
      }

      // tell everyone else to ignore this event
      trigger.getTriggerEvent().consume();
    }

    /**
     * Initiates a drag and drop operation given the specified
     * parameters.
     *
     * @param trigger    The <code>DragGestureEvent</code>
     * that initiated the <code>Drag and Drop</code> operation.
     * @param dragCursor The initial <code>Cursor</code> to represent
     * the <code>DnD</code> operation.
     * @param transferable The <code>Transferable</code> representing
     * the source data for this operation.
     * @param dsl          The <code>DragSourceListener</code> to
     * notify about <code>DragSourceEvent</code>s originating
     * throughout the lifetime of this <code>Drag and Drop</code>
     * operation (may be null)
     *
     * @throws InvalidDnDOperationException
     * if the drag cannot be started.
     */

    public void startDrag(DragGestureEvent trigger, Cursor dragCursor,
                          Transferable transferable, DragSourceListener dsl)
      throws InvalidDnDOperationException {
      // Delegates with no drag image and no image offset.
      startDrag(trigger, dragCursor, null, null, transferable, dsl);
    }

    /**
     * This method returns the DragSourceContext that will be responsible
     * for managing the active Drag&Drop operation.
     *
     * @param dgl The <code>DragGestureEvent</code> that triggered the drag
     * @param dragCursor The initial <code>Cursor</code> to represent
     * the <code>DnD</code> operation.
     * @param dragImage  the image to drag.
     * @param imageOffset The offset of the drag image origin
     * relative to the hotspot.
     * @param t The <code>Transferable</code> representing
     * the source data for this operation.
     * @param dsl          The <code>DragSourceListener</code> to
     * notify about <code>DragSourceEvent</code>s originating
     * throughout the lifetime of this <code>Drag and Drop</code>
     * operation (may be null)
     *
     * @return a new DragSourceContext
     */

    /* package */ DragSourceContext createDragSourceContext(DragGestureEvent dgl,
                                                            Cursor dragCursor,
                                                            Image dragImage,
                                                            Point imageOffset,
                                                            Transferable t,
                                                            DragSourceListener dsl) {
      // A new context on every call; only one can become current, which
      // setCurrentDragSourceContext enforces.
      return new DragSourceContext(dgl, dragCursor, dragImage, imageOffset, t, dsl);
    }

    /**
     * Creates a new DragGestureRecognizer for the specified
     * abstract recognizer class, and sets the specified
     * DragGestureListener on the created object.  Only
     * <code>DragGestureRecognizer</code> and
     * <code>MouseDragGestureRecognizer</code> are supported.
     *
     * @param abstractRecognizerClass The Class of the specified
     * dragGestureRecognizer subclass to be instantiated
     * @param c the Component to be associated with
     * the DragGestureRecognizer.
     * @param actions  the permitted source drag actions
     * @param dgl the DragGestureListener to notify on
     * detection of a gesture
     * @return the new DragGestureRecognizer, or <code>null</code>
     * if the class is not supported
     */

    public DragGestureRecognizer createDragGestureRecognizer(
      Class abstractRecognizerClass,
      Component c,
      int actions,
      DragGestureListener dgl
      )
    {
      // Stays null for any other class, so callers must check the result.
      DragGestureRecognizer recognizer = null;

      // Classes are compared by identity, so subclasses of either class are not accepted.
      if (abstractRecognizerClass == DragGestureRecognizer.class
         || abstractRecognizerClass == MouseDragGestureRecognizer.class)
      {
        recognizer
          = createDefaultDragGestureRecognizer(c, actions, dgl);
      }
      
      return recognizer;
    }

    /**
     * This method creates a default DragGestureRecognizer Object
     * for EWT Components
     *
     * @param c        The Component the recognizer observes for
     * gestures, relative to which some of the coordinates
     * of gesture events delivered to the listeners are
     * computed.
     * @param actions the permitted source drag actions
     * @param dgl the DragGestureListener to notify.
     *
     * @return the new DragGestureRecognizer
     */

    public DragGestureRecognizer createDefaultDragGestureRecognizer(Component c,
                                                                    int actions,
                                                                    DragGestureListener dgl) {
       // Each call returns a new recognizer bound to this source.
       return new EWTDragGestureRecognizer(this, c, actions, dgl);
    }

    /**
     * allows this object to set the currently active DragSourceContext
     *
     */
    /* package */ static void setCurrentDragSourceContext(DragSourceContext dsc)
                               throws InvalidDnDOperationException {
      // The check and the assignment share one lock, so two drags cannot both become current.
      synchronized(_sLock)
      {
        // Setting a context while one is current throws, even if it is the same context; passing
        // null always clears the slot.
        if (_sCurrentContext != null && dsc != null) {
          throw new InvalidDnDOperationException();
        } else {
          Component c = null;
          if (dsc != null) {
            c = dsc.getComponent();
          } else {
            if (_sCurrentContext != null) {
              c = _sCurrentContext.getComponent();
            }
          }

          _sCurrentContext = dsc;
        }
      }
    }

    /**
     * stores the current active DragSourceContext
     * for this VM. Note that there must only
     * be one
     */

    private static DragSourceContext _sCurrentContext;

    /**
     * the one and only default DragSource
     */

    private static DragSource _sDefaultSource;

    /**
     * internal synchronization lock
     */

    private static final Object _sLock = new Object();

    /**
     * Returns the currently active (within this VM)
     * DragSourceContext, if any.
     *
     */

    /* package */ static DragSourceContext getCurrentDragSourceContext() {
       return _sCurrentContext;
    }
   }
