package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.TooManyListenersException;

/**
 * A <code>DragGestureRecognizer</code> is an abstract
 * base class to "drive" a <code>DragGestureListener</code>
 * with a particular type of DnD gesture.  The actual gesture it is to
 * recognize is specified by concrete sub-types of this
 * class.  Each recognizer is associated with a particular instance of
 * <code>DragSource</code>, a <code>Component</code> and a set of
 * permitted source actions.
 */
public abstract class DragGestureRecognizer {
    /**
     * _firstEvent is the first event of the current gesture and _lastEvent the latest after it;
     * both are cleared by resetRecognizer.
     */
    private InputEvent    _firstEvent;
    private InputEvent    _lastEvent;

    /**
     * Protected constructor creates a new <code>DragGestureRecognizer</code>
     * given the <code>DragSource</code>, <code>Component</code>
     * to observe and a <code>DragGestureListener</code> to notify in terms
     * of the specified <code>DragSource</code>, <code>Component</code>
     * and actions.
     *
     * @param ds    The <code>DragSource</code> to use
     * @param c     The <code>Component</code> to observe
     * @param da    The <code>int</code> representing
     * an <code>or</code>'ed set of permitted actions
     * @param dgl   The <code>DragGestureListener</code> to notify
     */

    protected DragGestureRecognizer(DragSource ds, Component c, int da, DragGestureListener dgl) {
      // A DragSource is required; the component may be null, and listeners are then attached later
      // through setComponent.
      if (ds != null) {
        dragSource = ds;
        component  = c;

        // Only bits 0, 1 and 30 are kept; for example 0x7 becomes 0x3 and 0x40000004 becomes
        // 0x40000000.
        sourceActions = (da & 0x40000003);
        try {
          // During construction no listener is set yet, so the TooManyListenersException below
          // cannot arise.
          if (dgl == null) return;
          addDragGestureListener(dgl);
        }
        catch (java.util.TooManyListenersException tmle) {
          ; // cant happen
        }
      } else {
        throw new IllegalArgumentException("null DragSource");
      }
    }

    /**
     * Protected constructor creates a new <code>DragGestureRecognizer</code>
     * given the <code>DragSource</code>, <code>Component</code>
     * to observe and the actions specifying those gestures of
     * interest.
     *
     * @param ds    The <code>DragSource</code> to use
     * @param c     The <code>Component</code> to observe
     * @param da    The <code>int</code> representing
     * an <code>or</code>'ed set of permitted actions
     */

    protected DragGestureRecognizer(DragSource ds, Component c, int da) {
      this(ds, c, da, null);
    }

    /**
     * Protected constructor creates a new <code>DragGestureRecognizer</code>
     * given the <code>DragSource</code> and <code>Component</code>
     * to observe, with no permitted actions.
     *
     * @param ds    The <code>DragSource</code> to use
     * @param c     The    <code>Component</code> to observe
     */

    protected DragGestureRecognizer(DragSource ds, Component c) {
      // Delegates with zero permitted actions.
      this(ds, c, 0);
    }

    /**
     * Protected constructor creates a new <code>DragGestureRecognizer</code>
     * given the <code>DragSource</code>.
     *
     * @param ds    The <code>DragSource</code> to use
     */

    protected DragGestureRecognizer(DragSource ds) {
      this(ds, null);
    }

    /**
     * abstract subclass notification of registering
     * <code>DragGestureListener</code>s
     */

    protected abstract void registerListeners();

    /**
     * abstract subclass notification of
     * unregistering <code>DragGestureListener</code>s
     */

    protected abstract void unregisterListeners();

    /**
     * Gets the <code>DragSource</code> associated with
     * this <code>DragGestureRecognizer</code>.
     *
     */

    public DragSource getDragSource() { return dragSource; }

    /**
     * Gets the <code>Component</code> associated with
     * this <code>DragGestureRecognizer</code>.
     *
     */

    public synchronized Component getComponent() { return component; }

    /**
     * Registers a new <code>Component</code> and detaches
     * from any previous <code>Component</code>.
     *
     */

    public synchronized void setComponent(Component c) {
      // Component listeners exist only while both a component and a listener are set, which keeps
      // register and unregister calls paired.
      if (component != null && dragGestureListener != null) {
         unregisterListeners();
      }

      component = c;

      if (component != null && dragGestureListener != null) {
        registerListeners();
      }
    }

    /**
     * Gets the source actions for this <code>DragGestureRecognizer</code>.
     *
     */

    public synchronized int getSourceActions() { return sourceActions; }

    /**
     * Sets the source actions for this <code>DragGestureRecognizer</code>.
     *
     */

    public synchronized void setSourceActions(int actions) {
      sourceActions = (actions & 0x40000003);
      }

    /**
     * gets the initial event that triggered the gesture.
     *
     */

    public InputEvent getTriggerEvent() { return _firstEvent; }

    /**
     * resets this <code>DragGestureRecognizer</code>.
     *
     */

    public void resetRecognizer() {
      // Called after every fired gesture so the next gesture starts with a fresh first event.
      _firstEvent = _lastEvent = null;
    }

    /**
     * register this DragGestureRecognizer's Listeners
     */

    public synchronized void addDragGestureListener(DragGestureListener dgl)
                           throws TooManyListenersException {
      // Only one listener is allowed; a second add throws instead of replacing it.
      if (dragGestureListener != null)
        throw new TooManyListenersException();
      else
        dragGestureListener = dgl;

      // Clients need not register a listener to
      // construct a DragGestureRecognizer, therefore we
      // need to defer registering with the Component if
      // we have deferred assignment of the Component

      if (component != null) {
        registerListeners();
      }
    }

    /**
     * unregister this DragGestureRecognizer's Listeners
     */

    public synchronized void removeDragGestureListener(DragGestureListener dgl) {
      // Removal needs an equal listener; null or any other listener throws.
      if (dragGestureListener == null ||
          !dragGestureListener.equals(dgl))
        throw new IllegalArgumentException();
      else
        dragGestureListener = null;

      if (component != null) unregisterListeners();
    }

    /**
     * fire the drag gesture to the registered listener.
     *
     */

    protected synchronized void fireDragGestureRecognized(int dragAction, Point p) {
      if (dragGestureListener != null)
      {
         // _lastEvent is null here if only one event was appended for this gesture.
         dragGestureListener.dragGestureRecognized(new DragGestureEvent(this,
                                                                        dragAction, p, _firstEvent, _lastEvent));
      }

      // Reset also runs with no listener, so stale events never carry over into the next gesture.
      resetRecognizer();
   }

    /**
     * append this event to the gesture
     *
     */

    protected synchronized void appendEvent(InputEvent awtie) {
      // Only the first and the latest events are kept; each later call overwrites _lastEvent.
      if (_firstEvent == null) {
        _firstEvent = awtie;
        }
      else {
        _lastEvent = awtie;
      }
    }

    /**
     * the DragSource associated with this
     * DragGestureRecognizer
     */

    protected DragSource         dragSource;

    /**
     * the target component associated with this
     * DragGestureRecognizer
     */

    protected Component          component;

    /**
     * the DragGestureListener for this
     * DragGestureRecognizer
     */

    protected DragGestureListener dragGestureListener;

    /**
     * the currently permissable source actions for
     * this DragGestureRecognizer
     */

    protected int                sourceActions;

   }
