package oracle.ewt.dnd;

/**
 *
 * <code>DragSourceDragEvent</code> is the event that is
 * delivered to <code>DragSourceListeners</code>
 * during the <i>Drag and Drop</i> operation.
 */
public class DragSourceDragEvent extends DragSourceEvent {

    /**
   * Construct a <code>DragSourceDragEvent</code>
   * given the specified
   * <code>DragSourceContext</code>,
   * <code>userAction</code>, <code>targetAct</code>, and
   * <code>mod</code>.
   * <P>
   * @param dsc the drag source context
   * @param userAction the user action
   * @param targetAct the target actions
   * @param mod the gesture modifiers
   * <P>
   * @see #getDragSourceContext()
   * @see #getTargetActions()
   * @see #getGestureModifiers()
   * @see #getDropAction()
   */
   public DragSourceDragEvent(DragSourceContext dsc, 
                              int userAction, 
                              int targetAct, 
                              int mod) {
      super(dsc);

      _targetActions  = targetAct;
      _gestureModifiers  = mod;
      _userAction = userAction;
   }

   /**
   * Construct a <code>DragSourceDragEvent</code>
   * given the specified
   * <code>DragSourceContext</code>,
   * <code>userAction</code>,
   * <code>relativeTargetActions</code>, and
   * <code>mod</code>.
   * Also, add in a boolean specifying whether
   * or not the the drop site is local.
   * <P>
   * @param dsc the drag source context
   * @param userAction the user action
   * @param relativeTargetActions the target actions
   * @param mod the gesture modifiers
   * @param local whether the drop target is local
   * <P>
   * @see #getDragSourceContext()
   * @see #getTargetActions()
   * @see #getGestureModifiers()
   * @see #getDropAction()
   * @see #isLocalDropTarget()
   */
  public DragSourceDragEvent(DragSourceContext dsc, 
                             int userAction, 
                             int relativeTargetActions, 
                             int mod,
                             boolean local)
  {
    // With the four-argument constructor the local flag stays false.
    this(dsc, userAction, relativeTargetActions, mod);

    _isLocalDT  = local;
  }

  /**
   * This method returns the target actions.
  * <P>
  * @return the target actions
   */
  public int getTargetActions() { return _targetActions; }

  /**
   * This method returns the modifiers.
  * <P>
  * @return the source modifiers
   */
  public int getGestureModifiers() { return _gestureModifiers; }

  /**
  * This method returns the user drop action.
  * <P>
  * @return the user drop action.
  */

  public int getUserAction() { return _userAction; }
              

  /**
   * This method returns the intersection of the user action, the
  * target actions and the source actions.
  * <P>
  * @return the drop action
   */
  public int getDropAction() { 
    // Example: user 3, target 1 and source 3 give 1; if any operand is 0 the result is 0.
    return getUserAction() & getTargetActions() 
           & getDragSourceContext().getSourceActions();
  }

    

    /**
   * Reports whether or not the drop target for this operation is local.
  */

  public boolean isLocalDropTarget() { return _isLocalDT; }


    private int     _targetActions;
   private int     _gestureModifiers;
  /**
   * False unless the five-argument constructor sets it.
   */
  private boolean _isLocalDT          = false;
  private int     _userAction;
   }
