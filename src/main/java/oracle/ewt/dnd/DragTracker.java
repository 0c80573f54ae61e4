/*
 * Follows a drag after it has started, from the trigger event to the drop or cancel. Each
 * mouseDragged finds the component under the cursor through DnDUtils and looks up its active
 * DropTarget. It then sends exit, enter or over events to that target and to the
 * DragSourceContext, and repaints the drag image at the topmost lightweight ancestor. A release
 * drops on the current target, while a button press or Escape cancels through the context; either
 * way terminateDrag ends with dragDropEnd. The static _sDragTracker points at the newest tracker
 * so eraseFeedback and drawFeedback can hide and restore the image.
 */
package oracle.ewt.dnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import oracle.ewt.lwAWT.LWComponent;

// This class is responsible for keeping track
// of the the state of a Drag operation after
// it has been triggered.

/* package */ class DragTracker
  extends MouseAdapter
  implements MouseMotionListener, KeyListener
{
  // external access...
   public DragTracker(DragSourceContext context,
                      InputEvent event,
                      Image dragImage,
                      Point offset)
   {
      _dragContext = context;
      _dragImage = dragImage;
      // The offset is copied, so later changes to the caller's Point do not move the image.
      if(offset != null) _offset = new Point(offset);

      if (event instanceof MouseEvent)
      {
         // A mouse trigger is handled as a first drag step, which finds the initial target,
         // records the modifiers and draws the image at once.
         mouseDragged((MouseEvent)event);
      }
      else
      {
         // Any other trigger only records its modifiers; no target exists until the first
         // mouseDragged.
         _gestureModifiers = event.getModifiers();
      }

      // get the current focused component
      _keyComponent = LWComponent.getFocusedComponent();

      // With no focused LWComponent, focus is requested on the source component so Escape and
      // modifier keys reach this listener.
      if (_keyComponent == null)
      {
         _keyComponent = context.getComponent();
         _keyComponent.requestFocus();
      }

      if (_keyComponent != null)
      {
         _keyComponent.addKeyListener(this);
      }

      _sDragTracker = this;
   }

   public void mouseReleased(MouseEvent event)
   {
      // The target is read before terminateDrag clears _target, so the drop below still reaches
      // it.
      DropTarget target   = _target;

      // Clearing _topmostParent after erasing turns the later eraseHighlight in terminateDrag into
      // a no-op.
      eraseHighlight();
      _topmostParent = null;

      if (target != null && target.isActive())
      {
         DropTargetContext dropContext = target.getDropTargetContext();
         // _localPoint was made relative to the target component by the last mouseDragged.
         DropTargetDropEvent dropEvent = new DropTargetDropEvent(
            dropContext,
            _localPoint,
            _getDropAction(),
            _dragContext.getSourceActions(),
            true);

         target.drop(dropEvent);

         // This makes terminateDrag report the context's operation and success instead of a failed
         // drop.
         _dropOccurred = true;
      }

      // Terminate the drag, but don't
      // synthesize a dragExit...
      //
      terminateDrag(false);

      event.consume();

      _sDragTracker = null;
   }

   public void mousePressed(MouseEvent event)
   {
      // Any button press cancels the drag
      //
      _dragContext.cancelDrag();

      event.consume();
   }

   public void mouseDragged(MouseEvent event)
   {
      // The image is erased at its old position before any event below can repaint the area.
      eraseHighlight();

      Component component = (Component)event.getSource();
      // p starts in source coordinates; getTargetComponentOutside rewrites it in place to be
      // relative to the deepest component under the cursor, and _localPoint shares this object.
      Point p = new Point(event.getX(), event.getY());

      //
      // Keep a copy for future use
      //
      _localPoint = p;

      // make sure _gestureModifiers is always up to date
      //
      _updateModifiers(event);

      component = DnDUtils.getTargetComponentOutside(component, p);

      DropTarget newTarget = DnDUtils.getEWTDropTarget(component);

      if (newTarget != null && !newTarget.isActive())
      {
         //
         // Inactive targets don't take part in the drag
         //
         newTarget = null;
      }

      DropTarget oldTarget = _target;

      DragSourceContext context = _dragContext;
      DragSource dragSource = context.getDragSource();

      // On a target change, repaints of the common LWComponent ancestor stay frozen across the
      // exit and enter pair, and the finally unfreezes them even if a listener throws.
      if (oldTarget != newTarget)
      {
         LWComponent freezeParent = _getCommonParent(oldTarget,newTarget);

         if (freezeParent != null)
         {
            freezeParent.freezeRepaints();
         }

         try
         {
            if (oldTarget != null)
            {
               // The exit event is built with the old _dropContext before it is replaced.
               oldTarget.dragExit(new DropTargetEvent(_dropContext));

               context.dragExit(new DragSourceEvent(context));

               _dropContext = null;
            }

            if (newTarget != null)
            {
               _dropContext = newTarget.getDropTargetContext();

               // The new target gets dragEnter and then dragOver at the same point. _dropContext
               // is already set, so both events and the source's dragEnter see the new target's
               // actions.
               newTarget.dragEnter(_createDropTargetDragEvent(p));
               newTarget.dragOver(_createDropTargetDragEvent(p));

               context.dragEnter(_createDragSourceDragEvent());
            }

            _target       = newTarget;
         }
         finally
         {
            if (freezeParent != null)
            {
               freezeParent.unfreezeRepaints();
            }
         }
      }
      else
      {
         // With the same target, only over events are sent, and none when the cursor is over no
         // target.
         if (newTarget != null)
         {
            newTarget.dragOver(_createDropTargetDragEvent(p));

            context.dragOver(_createDragSourceDragEvent());
         }
      }

      // A copy is shifted, leaving _localPoint as it is. For example, p=(5,5) in a child at
      // (10,20) of a lightweight parent becomes (15,25), and an offset of (-8,-8) puts the image
      // origin at (7,17).
      _dragOverPoint = new Point(p);

      _topmostParent = DnDUtils.getTopmostParent(component, _dragOverPoint);

      if(_offset != null)
      {
        _dragOverPoint.x += _offset.x;
        _dragOverPoint.y += _offset.y;
      }

      drawHighlight();

      event.consume();
   }

   public void eraseHighlight()
   {
      // Retrieve the pertinent values so they
      // can't possibly update after the null comparisons

      Component lightweightComp     = _topmostParent;
      Point     dragOverPoint     = _dragOverPoint;

      // Do redraw only if the topmost parent and dragOverPoint
      // are not null.
      if (lightweightComp == null || dragOverPoint == null)
      {
         return;
      }

      // Erasing repaints the rectangle under the image at the topmost parent; no saved pixels are
      // restored.
      if ((_dragImage != null))
      {
         int w = _dragImage.getWidth(null);
         int h = _dragImage.getHeight(null);

         // Paint the area covered by the drag image immediately
         // at the topmost parent.
         DnDUtils.paintImmediate(lightweightComp, dragOverPoint.x, dragOverPoint.y, w, h);
      }
   }

   public void drawHighlight()
   {
      Component lightweightComp     = _topmostParent;

      Point dragOverPoint = _dragOverPoint;

      // Do redraw only if the topmost parent and dragOverPoint
      // are not null.
      if (lightweightComp == null || dragOverPoint == null)
        return;

      // The image is drawn straight onto the component's Graphics, outside paint, so any repaint
      // of that area removes it until drawHighlight runs again.
      if (_dragImage != null)
      {
         // Draw the dragged image onto the topmost parent
         // found during the current drag over.
         Graphics g = lightweightComp.getGraphics();
         try
         {
            g.drawImage(_dragImage, dragOverPoint.x, dragOverPoint.y, null);
         }
         finally
         {
            g.dispose();
         }
      }
   }

   public void mouseMoved(MouseEvent event) { }

   public void keyTyped(KeyEvent event) { }

   public void keyPressed(KeyEvent event)
   {
      switch (event.getKeyCode())
      {
         case KeyEvent.VK_ESCAPE:
            // Escape cancels the drag; every other key only refreshes the modifiers.
            _dragContext.cancelDrag();
            event.consume();
            break;
         default:
            _updateModifiers(event);
      }
   }

   public void keyReleased(KeyEvent event)
   {
      _updateModifiers(event);
   }

   public void terminateDrag(boolean synthesizeExit)
   {
      DragSourceContext context = _dragContext;

      // Make sure we erase the feedback
      // image before doing anything else
      // that may refresh the screen...
      //
      eraseHighlight();

      // Clean up the tracker's state...
      //
      if (_dropContext != null)
      {
         // An exit is only sent if a target was entered; mouseReleased passes false because the
         // target has just received the drop.
         if (synthesizeExit)
         {
            _target.dragExit(_createDropTargetDragEvent(_localPoint));
         }

         _target = null;
         _dropContext = null;
      }

      // Cleanup listeners....
      //
      Component component = context.getComponent();

      // Mouse listeners are removed from the context's component, and the key listener from
      // _keyComponent.
      component.removeMouseListener(this);
      component.removeMouseMotionListener(this);

      // remove the key listener
      if (_keyComponent != null)
      {
         _keyComponent.removeKeyListener(this);
      }

      DragSourceDropEvent dropEvent;

      // Synthesize the dragDropEnd(), also when
      // no drop occurred.
      //
      if (_dropOccurred)
      {
         dropEvent = new DragSourceDropEvent(context,
                                             context.getDragOperation(),
                                             context.getDragSucceded());
      }
      else
      {
         dropEvent = new DragSourceDropEvent(context);
      }

      // After dragDropEnd, the current context is cleared in DragSource so a new drag can start.
      context.dragDropEnd(dropEvent);

      // Clean up the DragSource's state...
      //
      DragSource.setCurrentDragSourceContext(null);
   }

   static void eraseFeedback()
   {
      DragTracker dragTracker = _sDragTracker;

      if (dragTracker != null)
      {
         dragTracker.eraseHighlight();
      }
   }

   static void drawFeedback()
   {
      DragTracker dragTracker = _sDragTracker;

      if (dragTracker != null)
      {
         dragTracker.drawHighlight();
      }
   }

   /////////////////////////////////////////////////////////////////////////

   private DropTargetDragEvent _createDropTargetDragEvent(
        Point p)
   {
      return new DropTargetDragEvent(_dropContext,
                                      new Point(p),
                                     _getDropAction(),
                                     _dragContext.getSourceActions());
   }

   private DragSourceDragEvent _createDragSourceDragEvent()
   {
      return  new DragSourceDragEvent(_dragContext,
                                      _getDropAction(),
                                      _getTargetActions(),
                                      _gestureModifiers,
                                      true);
   }

   private int _getTargetActions()
   {
      // Target actions are limited to those the source also permits; with no target they are 0.
      int targetActions = (_dropContext == null)
         ? 0
         : _dropContext.getTargetActions() & _dragContext.getSourceActions();

      return targetActions;
   }

   private void _updateModifiers(InputEvent event)
   {
      int oldModifiers = _gestureModifiers;
      int modifiers = event.getModifiers();

      // Listeners are told only when the modifiers actually change: first the source context, then
      // the current target.
      if (modifiers != oldModifiers)
      {
         _gestureModifiers = modifiers;
         _dragContext.dropActionChanged(_createDragSourceDragEvent());

         DropTarget target = _target;

         if (target != null)
         {
            target.dropActionChanged(_createDropTargetDragEvent(_localPoint));
         }
      }
   }

   private int _getUserActions()
   {
      return DnDUtils.getDefaultActions(_gestureModifiers);
   }

   private int _getDropAction()
   {
      int userActions = _getUserActions();
      int sourceActions = _dragContext.getSourceActions();

      int targetActions = 0;
      if (_dropContext != null)
      {
         targetActions = _dropContext.getTargetActions();
      }

      // For example, target 3 and source 3 give 3. With the modifier bit 2 on Windows, the user
      // actions are 1, so the result is 1. Without it, the user actions are 3, the result stays 3,
      // and the fallback picks 2.
      int dropAction = targetActions
         & sourceActions
         & 0x40000003;

      if (dropAction != 0)
      {
         // The user's choice only narrows the result when it overlaps; otherwise it is ignored.
         if ((dropAction & userActions) != 0)
         {
            dropAction = dropAction & userActions;
         }

         // Not a single action (1, 2 or 0x40000000)
         if ((dropAction != 1)
             & (dropAction != 2)
             & (dropAction != 1073741824))
         {
            // Must try some choices as a last
            // resort...
            //
            if ((dropAction & 2) != 0)
            {
               dropAction = 2;
            }
            else
              if ((dropAction & 1) != 0)
              {
                 dropAction = 1;
              }
              else
               {
                 // the only choice left...
                 //
                 dropAction = 1073741824;
              }
         }
      }

      return dropAction;
   }

   // Given two arbitrary DropTargets,
   // and returns their common LWComponent
   // parent, if it exists.
   //
   private LWComponent _getCommonParent(DropTarget oldTarget,
                                        DropTarget newTarget)
   {
      // The search walks up from the old component and returns the first ancestor that is an
      // LWComponent and also contains the new component. With either target null there is nothing
      // to freeze.
      if (oldTarget == null || newTarget == null)
      {
         return null;
      }

      Component oldComp = oldTarget.getComponent();
      Component newComp = newTarget.getComponent();

      Container parent = oldComp.getParent();

      while (parent != null)
      {
         if ((parent.isAncestorOf(newComp)) &&
             (parent instanceof LWComponent))
         {
            return (LWComponent)parent;
         }
         parent = parent.getParent();
      }

      return null;
   }

   ///////////////////////////////////////////////////////////////

   private DragSourceContext     _dragContext;
   /**
    * Non-null exactly while a target is entered; it supplies the target actions for every event
    * built here.
    */
   private DropTargetContext     _dropContext;
   private DropTarget            _target;

   private Point                 _localPoint;
   private int                   _gestureModifiers;

   /**
    * _topmostParent and _dragOverPoint give where the image was last drawn; if either is null,
    * eraseHighlight and drawHighlight do nothing.
    */
   private Component             _topmostParent;
   private Point                 _dragOverPoint;

   private boolean               _dropOccurred;
  private Component             _keyComponent;

  private Image                 _dragImage;
  private Point                 _offset;

  /**
   * Set in the constructor and cleared on mouseReleased; it is read only by the static feedback
   * methods.
   */
  private static DragTracker    _sDragTracker;
}
