/*
 * Provides the base behaviour for items of a DTree. Each item records its parent and index through
 * itemAdded, setIndex and itemRemoved, and finds its tree by walking up the parent chain. Its
 * position comes from that chain, and its size comes from the tree's TreeUI item painter. Painting
 * and sizing go through a ProxyContext that supplies the label, the icon and extra state bits, and
 * passes everything else to the tree's paint context. Key and mouse handlers turn arrow keys,
 * Enter and double-clicks into activate and setExpanded calls. AccessibleItem exposes the item to
 * assistive technology and works only while the item is attached to a tree.
 */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.TreeUI;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

/**
 * Subclasses supply getIcon, getLabel, getY, layout and commitEdit. The defaults here model a
 * leaf: no children, isExpanded false and an empty setExpanded.
 */
public abstract class DTreeBaseItem implements DTreeItem, Accessible
{
	/**
	 * Paint context for one item: it answers alignment and label/image paint data itself and
	 * forwards all other queries to the tree's current paint context.
	 */
	private class ProxyContext extends PaintContextProxy
	{
		public ProxyContext(boolean selected, boolean focused)
		{
			_selected = selected;
			_focused = focused;
		}

		/**
		 * Interior content is placed at the left edge and centred vertically.
		 */
		public float getInteriorAlignmentX()
		{
			return 0;
		}

		public float getInteriorAlignmentY()
		{
			return 0.5f;
		}

		/**
		 * A null key is treated like LABEL_KEY, so a painter asking for default data receives the
		 * item's label.
		 */
		public Object getPaintData(Object key)
		{
			Object value;
			if (key == null || key == LABEL_KEY)
				value = DTreeBaseItem.this.getLabel();
			else if (key == IMAGE_KEY)
				value = DTreeBaseItem.this.getIcon();
			else
				value = super.getPaintData(key);
			return(value);
		}

		public int getPaintState()
		{
			// The tree context's bits are merged with the item's own bits, so a subclass bit such
			// as disabled reaches the painter. A selected bit from either source survives, while
			// the focused bit is forced to match _focused: a base state of 0x20 with _focused
			// false ends up as 0.
			int state = (super.getPaintState() | DTreeBaseItem.this.getPaintState());
			// 0x80 marks the selected state, 0x20 the focused state.
			if (_selected)
				state |= 0x80;
			state = (_focused ? (state | 0x20) : (state & ~0x20));
			return(state);
		}

		/**
		 * Looked up on every call, so the proxy follows whichever tree the item currently belongs
		 * to; a detached item has no tree here.
		 */
		protected PaintContext getPaintContext()
		{
			DTree tree = DTreeBaseItem.this.getTree();
			return(tree.getPaintContext());
		}

		private boolean _selected;
		private boolean _focused;
	}

	/**
	 * Accessibility view of one item, acting as its own action, selection and component object;
	 * getAccessibleContext builds a new instance on each call, so a name set on one instance is
	 * not seen by the next.
	 */
	private static class AccessibleItem extends AccessibleContext
		implements AccessibleAction, AccessibleSelection, AccessibleComponent
	{
		public String getAccessibleName()
		{
			// A null or empty accessible name falls back to the item's label.
			String name = accessibleName;
			if(name == null || "".equals(name))
			{
				name = owner.getLabel();
			}
			return name;
		}

		public AccessibleRole getAccessibleRole()
		{
			return AccessibleRole.UNKNOWN;
		}

		public AccessibleStateSet getAccessibleStateSet()
		{
			// Built fresh on each call, so it reflects the current selection, expansion and focus;
			// a leaf reports COLLAPSED because exactly one of EXPANDED or COLLAPSED is added.
			AccessibleStateSet set = new AccessibleStateSet();
			DTree tree = owner.getTree();
			DTreeBaseItem item = this.owner;
			set.add(AccessibleState.TRANSIENT);
			set.add(AccessibleState.VISIBLE);
			if(isShowing())
			{
				set.add(AccessibleState.SHOWING);
			}
			if(tree.getSelection().isSelected(item))
			{
				set.add(AccessibleState.SELECTED);
			}
			if(owner.isExpandable())
			{
				set.add(AccessibleState.EXPANDABLE);
			}
			if(owner.isExpanded())
			{
				set.add(AccessibleState.EXPANDED);
			}
			else
			{
				set.add(AccessibleState.COLLAPSED);
			}
			if(item == tree.getFocusedItem())
			{
				set.add(AccessibleState.ACTIVE);
			}
			return set;
		}

		public Accessible getAccessibleParent()
		{
			// When the parent item is not Accessible, the tree itself is reported as the parent.
			DTreeItem p = owner.getParent();
			if(p instanceof Accessible)
			{
				return (Accessible)p;
			}
			else
			{
				return owner.getTree();
			}
		}

		public int getAccessibleIndexInParent()
		{
			return owner.getIndex();
		}

		public int getAccessibleChildrenCount()
		{
			return owner.getItemCount();
		}

		public Accessible getAccessibleChild(int i)
		{
			// Out-of-range indices return null before getItem is reached.
			if(i < 0 || i >= owner.getItemCount())
			{
				return null;
			}
			DTreeItem c = owner.getItem(i);
			if(c instanceof Accessible)
			{
				return (Accessible)c;
			}
			return null;
		}

		public Locale getLocale()
		{
			return owner.getTree().getLocale();
		}

		public AccessibleAction getAccessibleAction()
		{
			return this;
		}

		public AccessibleComponent getAccessibleComponent()
		{
			return this;
		}

		public AccessibleSelection getAccessibleSelection()
		{
			return this;
		}

		public int getAccessibleActionCount()
		{
			return (_ACTION_COUNT);
		}

		/**
		 * Maps an action index to a resource key and looks it up in the accessibility bundle for
		 * the tree's locale; an unknown index returns null without loading the bundle.
		 */
		public String getAccessibleActionDescription(int i)
		{
			String key = null;
			switch (i)
			{
				case _ACTION_ACTIVATE:
					key = "ACTIVATE";
				break;
				case _ACTION_TOGGLE_EXPAND:
					key = "TOGGLE_EXPAND";
				break;
				case _ACTION_TOGGLE_SELECTED:
					key = "TOGGLE_SELECTED";
				break;
				case _ACTION_EDIT:
					key = "EDIT";
				break;
				case _ACTION_COMMIT_EDIT:
					key = "COMMIT_EDIT";
				break;
				case _ACTION_CANCEL_EDIT:
					key = "CANCEL_EDIT";
				break;
			}
			if (key == null)
				return(null);
			Locale locale = LocaleUtils.getDefaultableLocale(owner.getTree());
			return(ResourceBundle.getBundle(_ACCESSIBILITY_BUNDLE, locale).getString(key));
		}

		/**
		 * Returns whether the action had an effect. Toggle-expand counts only if isExpanded
		 * changed after setExpanded, which matters because the base setExpanded does nothing. Edit
		 * reports the result of tree.startEdit, and commit or cancel count only while the tree is
		 * editing.
		 */
		public boolean doAccessibleAction(int i)
		{
			boolean doneIt = false;
			DTree tree = owner.getTree();
			DTreeBaseItem item = this.owner;
			switch(i)
			{
				case _ACTION_ACTIVATE:
					owner.activate();
					doneIt = true;
				break;
				case _ACTION_TOGGLE_EXPAND:
				{
					if (owner.isExpandable())
					{
						boolean expanded = owner.isExpanded();
						owner.setExpanded(!expanded);
						if (owner.isExpanded() != expanded)
							doneIt = true;
					}
				}
				break;
				case _ACTION_TOGGLE_SELECTED:
				{
					tree.getSelection().toggleItem(item);
					doneIt = true;
				}
				break;
				case _ACTION_EDIT:
				{
					if (tree.isEditable())
						doneIt = tree.startEdit(item);
				}
				break;
				case _ACTION_COMMIT_EDIT:
				{
					if (tree.isEditing())
					{
						tree.commitEdit();
						doneIt = true;
					}
				}
				break;
				case _ACTION_CANCEL_EDIT:
				{
					if (tree.isEditing())
					{
						tree.cancelEdit();
						doneIt = true;
					}
				}
				break;
			}
			return(doneIt);
		}

		/**
		 * Sums the counts of ranges whose parent is this item, and stops at the first non-matching
		 * range after a match. For ranges of counts 3 (this item), 2 (this item), 4 (another item)
		 * and 1 (this item), the result is 5.
		 */
		public int getAccessibleSelectionCount()
		{
			DTree tree = owner.getTree();
			DTreeBaseItem item = this.owner;
			DTreeRangeSet rangeSet = tree.getSelection().getSelectionRanges();
			int rangeCount = rangeSet.getCount();
			int count = 0;
			for (int i = 0; i < rangeCount; i++)
			{
				DTreeRange range = rangeSet.getRange(i);
				if (range.getParent() == item)
					count += range.getCount();
				else if (count > 0)
					return(count);
			}
			return(count);
		}

		/**
		 * Treats i as an index into the matching ranges laid end to end. With matching ranges of
		 * counts 3 and 2 starting at child 4 and child 10, i=4 skips the first range, becomes 1
		 * and yields child 11.
		 */
		public Accessible getAccessibleSelection(int i)
		{
			DTree tree = owner.getTree();
			DTreeBaseItem item = this.owner;
			DTreeRangeSet rangeSet = tree.getSelection().getSelectionRanges();
			int rangeCount = rangeSet.getCount();
			for (int j = 0; j < rangeCount; j++)
			{
				DTreeRange range = rangeSet.getRange(j);
				if (range.getParent() != item)
					continue;
				int count = range.getCount();
				if (i < count)
				{
					DTreeItem itemObject = owner.getItem(range.getStartIndex() + i);
					if (itemObject instanceof Accessible)
						return((Accessible)itemObject);
					return(null);
				}
				i -= count;
			}
			return(null);
		}

		public boolean isAccessibleChildSelected(int i)
		{
			return owner.getTree().getSelection().isSelected(owner.getItem(i));
		}

		public void addAccessibleSelection(int i)
		{
			DTreeSelection selection = owner.getTree().getSelection();
			DTreeItem item = owner.getItem(i);
			// Toggling only when the state differs makes adding an already selected child a no-op;
			// removal below works the same way.
			if (!selection.isSelected(item))
				selection.toggleItem(item);
		}

		public void removeAccessibleSelection(int i)
		{
			DTreeSelection selection = owner.getTree().getSelection();
			DTreeItem item = owner.getItem(i);
			if (selection.isSelected(item))
				selection.toggleItem(item);
		}

		/**
		 * Rebuilds the selection from every range not parented by this item, so selections under
		 * other items are kept.
		 */
		public void clearAccessibleSelection()
		{
			DTree tree = owner.getTree();
			DTreeBaseItem item = this.owner;
			DTreeSelection selection = tree.getSelection();
			DTreeRangeSet rangeSet = selection.getSelectionRanges();
			int rangeCount = rangeSet.getCount();
			DTreeRangeSet filteredRanges = new DTreeRangeSet();
			for (int i = 0; i < rangeCount; i++)
			{
				DTreeRange range = rangeSet.getRange(i);
				if (range.getParent() != item)
					filteredRanges.addRange(range);
			}
			selection.setSelectionRanges(filteredRanges);
		}

		public void selectAllAccessibleSelection()
		{
			DTreeSelection selection = owner.getTree().getSelection();
			DTreeRangeSet rangeSet = selection.getSelectionRanges();
			// Adds one range under this item, passed start 0 and the child count, to the tree's
			// current range set, then installs that set.
			rangeSet.addRange(new DTreeRange(owner, 0, owner.getItemCount()));
			selection.setSelectionRanges(rangeSet);
		}

		public Color getBackground()
		{
			// Colours, font and metrics come from the item's unflagged paint context; the matching
			// setters are empty, so accessibility clients cannot change them.
			return owner.getPaintContext().getPaintBackground();
		}

		public void setBackground(Color c)
		{
		}

		public Color getForeground()
		{
			return owner.getPaintContext().getPaintForeground();
		}

		public void setForeground(Color c)
		{
		}

		public Cursor getCursor()
		{
			Cursor c = owner.getTree().getCursor();
			if(c == null)
			{
				c = Cursor.getDefaultCursor();
			}
			return c;
		}

		public void setCursor(Cursor c)
		{
		}

		public Font getFont()
		{
			return owner.getPaintContext().getPaintFont();
		}

		public void setFont(Font f)
		{
		}

		public FontMetrics getFontMetrics(Font f)
		{
			return owner.getPaintContext().getFontMetrics(f);
		}

		public boolean isEnabled()
		{
			// Bit 0x01 of the paint state marks a disabled item.
			if ((owner.getPaintState() & 1) != 0)
				return(false);
			return(true);
		}

		public void setEnabled(boolean b)
		{
		}

		public boolean isVisible()
		{
			return true;
		}

		public void setVisible(boolean b)
		{
		}

		public boolean isShowing()
		{
			// An item shows only when its tree is attached, the tree is showing and
			// DTree.isItemVisible accepts the item.
			Component tree = owner.getTree();
			if(tree == null)
			{
				return false;
			}
			if(tree.isShowing() && DTree.isItemVisible(owner))
			{
				return true;
			}
			return false;
		}

		/**
		 * The point is in item-local coordinates, tested against the painter's preferred size.
		 */
		public boolean contains(Point p)
		{
			Dimension size = getSize();
			if(size == null)
			{
				return false;
			}
			return (p.x >= 0 && p.x < size.width && p.y >= 0 && p.y < size.height);
		}

		public Point getLocationOnScreen()
		{
			// Screen position is the tree's screen origin plus the item's tree-relative x and y;
			// null when not showing.
			if(isShowing())
			{
				DTree tree = owner.getTree();
				Point p = tree.getLocationOnScreen();
				p.x += owner.getX();
				p.y += owner.getY();
				return p;
			}
			return null;
		}

		/**
		 * Coordinates are relative to the parent item; an unattached item reports (0, 0).
		 * getBounds uses the same offsets but returns null while not showing.
		 */
		public Point getLocation()
		{
			DTreeItem p = owner.getParent();
			if(p == null)
			{
				return new Point(0, 0);
			}
			return new Point(
				owner.getX() - p.getX(),
				owner.getY() - p.getY());
		}

		public void setLocation(Point p)
		{
		}

		public Rectangle getBounds()
		{
			if(!isShowing())
			{
				return null;
			}
			Dimension size = getSize();
			DTreeItem p = owner.getParent();
			int px = 0;
			int py = 0;
			if(p != null)
			{
				px = p.getX();
				py = p.getY();
			}
			return new Rectangle(
				owner.getX() - px,
				owner.getY() - py,
				size.width, size.height);
		}

		public void setBounds(Rectangle r)
		{
		}

		public Dimension getSize()
		{
			return owner.getSize();
		}

		public void setSize(Dimension d)
		{
		}

		/**
		 * The item-local point is shifted by the item's tree position before hit-testing the whole
		 * tree; a hit outside this item's descendants returns null.
		 */
		public Accessible getAccessibleAt(Point p)
		{
			DTree tree = owner.getTree();
			Point location = new Point(owner.getX(), owner.getY());
			DTreeItem child = tree.getItemAt(p.x + location.x, p.y + location.y);
			if(DTree.isItemDescendent(child, owner) && child instanceof Accessible)
			{
				return (Accessible)child;
			}
			return null;
		}

		public boolean isFocusTraversable()
		{
			return true;
		}

		/**
		 * The tree takes keyboard focus first, and then this item becomes its focused item.
		 */
		public void requestFocus()
		{
			if(isFocusTraversable())
			{
				DTree tree = owner.getTree();
				tree.requestFocus();
				tree.setFocusedItem(owner);
			}
		}

		public void addFocusListener(FocusListener l)
		{
		}

		public void removeFocusListener(FocusListener l)
		{
		}

		AccessibleItem(DTreeBaseItem owner)
		{
			this.owner = owner;
			this.owner = owner;
		}

		private DTreeBaseItem owner;
	}

	/**
	 * Activation is handled by the tree, which receives this item.
	 */
	public void activate()
	{
		DTree tree = getTree();
		tree.itemActivate(this);
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		return (super.clone());
	}

	public abstract boolean commitEdit(Component editor);

	public AccessibleContext getAccessibleContext()
	{
		// A new context object is created on every call.
		return new AccessibleItem(this);
	}

	/**
	 * Drag and drop support is chosen by the subclass implementing DTreeDragSource or
	 * DTreeDropTarget.
	 */
	public DTreeDragSource getDragSource()
	{
		return ((this instanceof DTreeDragSource) ? (DTreeDragSource)this : null);
	}

	public DTreeDropTarget getDropTarget()
	{
		return ((this instanceof DTreeDropTarget) ? (DTreeDropTarget)this : null);
	}

	public Rectangle getEditBounds()
	{
		DTree tree = getTree();
		return ( ( (TreeUI)tree.getUI()).getEditBounds( tree,
			getPaintContext(),
			this));
	}

	/**
	 * Size uses the unflagged context, so selection or focus never changes an item's measured
	 * size.
	 */
	public Dimension getSize()
	{
		if (getParent() == null)
		{
			// An item that is not attached to a parent has no size.
			//
			return(new Dimension(0, 0));
		}
		else
		{
			DTree tree = getTree();
			TreeUI ui = (TreeUI)tree.getUI();
			return(ui.getItemPainter(tree, this).getPreferredSize(getPaintContext()));
		}
	}

	public final int getHeight()
	{
		return (getSize().height);
	}

	public int getIndex()
	{
		return (_index);
	}

	public DTreeItem getItem(int index)
	{
		return (null);
	}

	/**
	 * y is relative to the item's top and only the vertical extent is tested; with no children,
	 * the item returns itself or null.
	 */
	public DTreeItem getItemAt(int x, int y)
	{
		int h = getSize().height;
		return ((y < h) ? this : null);
	}

	public int getItemCount()
	{
		return (0);
	}

	public DTreeItem getNextExpandedChild(DTreeItem child)
	{
		return (null);
	}

	public DTreeItem getParent()
	{
		return (_parent);
	}

	/**
	 * For an item without children, the subtree is just the item, so its extent and origin match
	 * the item's own.
	 */
	public int getSubTreeHeight()
	{
		return (getSize().height);
	}

	public int getSubTreeWidth()
	{
		return (getSize().width);
	}

	public int getSubTreeX()
	{
		return (getX());
	}

	public int getSubTreeY()
	{
		return (getY());
	}

	/**
	 * The tree is found by asking each parent in turn; a detached item returns null.
	 */
	public DTree getTree()
	{
		DTreeItem parent = getParent();
		if (parent == null)
			return (null);
		else
			return (parent.getTree());
	}

	public abstract int getY();

	/**
	 * The indent level counts every ancestor, so an item directly under one parent has level 1.
	 * For a left-to-right tree with indent 16, root indent 4 and two ancestors, x is (2-1)*16+4 =
	 * 20. Right-to-left with canvas width 300 and item width 50 gives 300-20-50 = 230, so the
	 * item's right edge sits 20 pixels from the right. The tree must be non-null, so the item has
	 * to be attached.
	 */
	public int getX()
	{
		// Get the indent level of the item.
		//
		int indentLevel = 0;
		for (DTreeItem parent = getParent(); parent != null; parent = parent.getParent())
			++indentLevel;

		// Retrieve any necessary data from the tree.
		//
		DTree tree = getTree();
		int indent = tree.getIndentWidth();
		int rootIndent = _getRootIndentWidth(tree, indent);

		// Compute the top-level x-position. Reading direction plays a role here.
		//
		int retVal;
		if (tree.getActualReadingDirection() == 2)
		{
			// Right-to-left.
			//
			Dimension canvasSize = tree.getCanvasSize();
			if (indentLevel == 0)
			{
				retVal = (canvasSize.width - rootIndent);
			}
			else
			{
				// Offset the XPos for indentation, and also reset it based on our
				// width.
				//
				retVal = (canvasSize.width - (((indentLevel - 1) * indent) + rootIndent) -
					(getSize().width));
			}
		}
		else
		{
			// Left-to-right. Just use the indent level.
			//
			retVal = (indentLevel == 0) ? rootIndent : (((indentLevel - 1) * indent) + rootIndent);
		}
		return (retVal);
	}

	public final int getWidth()
	{
		return (getSize().width);
	}

	public abstract void layout(int w, int h);

	/**
	 * A detached item is not editable.
	 */
	protected boolean isEditable()
	{
		DTree tree = getTree();
		if (tree != null)
			if (tree.isEditable())
				return (true);
		return (false);
	}

	/**
	 * An item counts as expandable exactly when it has children.
	 */
	public boolean isExpandable()
	{
		return ((getItemCount() > 0) ? true : false);
	}

	public boolean isExpanded()
	{
		return (false);
	}

	/**
	 * Records the placement that getTree, getX and getSize depend on. itemRemoved clears only the
	 * parent and leaves the stale index in place.
	 */
	public void itemAdded(DTreeItem parent, int index)
	{
		_parent = parent;
		_index = index;
	}

	public void itemRemoved()
	{
		_parent = null;
	}

	/**
	 * Draws through the tree's item painter at (0, 0) with the given size, so g is expected to be
	 * translated to the item's origin already.
	 */
	public void paint(Graphics g, boolean selected, boolean focused, int width, int height)
	{
		DTree tree = getTree();
		((TreeUI)tree.getUI()).getItemPainter(tree, this)
			.paint(getPaintContext(selected, focused),
			g, 0, 0, width, height);
	}

	public void processKeyEvent(KeyEvent event)
	{
		// Only pressed and released keys are dispatched; typed keys are ignored. Mouse handling
		// likewise dispatches presses only.
		switch (event.getID())
		{
			case KeyEvent.KEY_PRESSED:
				keyPressed(event);
				break;
			case KeyEvent.KEY_RELEASED:
				keyReleased(event);
				break;
		}
	}

	public void processMouseEvent(MouseEvent event)
	{
		switch (event.getID())
		{
			case MouseEvent.MOUSE_PRESSED:
				mousePressed(event);
				break;
		}
	}

	public void setExpanded(boolean expanded)
	{
	}

	public void setIndex(int index)
	{
		_index = index;
	}

	/**
	 * One LWTextField is stored per tree as a client property, created on first use and reused for
	 * every item. Its text is reset to this item's label and fully selected; null is returned when
	 * the item is detached or not editable.
	 */
	public Component startEdit()
	{
		LWTextField editor = null;
		LWComponent tree = getTree();
		if (isEditable() && tree != null)
		{
			editor = (LWTextField)tree.getClientProperty(_CLIENTPROP_EDITOR_KEY);
			if (editor == null)
			{
				editor = new LWTextField();
				editor.setBorderPainter(null);
				tree.putClientProperty(_CLIENTPROP_EDITOR_KEY, editor);
			}
			editor.setText(getLabel());
			editor.setCanvasOrigin(0, 0);
			editor.selectAll();
		}
		return (editor);
	}

	public String toString()
	{
		// Prints the class name, label and index, for example "Foo[label=Docs,index=2]".
		return (new StringBuffer(this.getClass().getName())
			.append("[label=").append(getLabel())
			.append(",index=").append(getIndex())
			.append("]").toString());
	}

	protected abstract Image getIcon();
	protected abstract String getLabel();

	protected final PaintContext getPaintContext()
	{
		return (getPaintContext(false, false));
	}

	/**
	 * The unflagged proxy is cached in _defaultContext and shared by size, edit-bounds and
	 * accessibility queries; each selected or focused combination gets a new proxy.
	 */
	protected PaintContext getPaintContext(boolean selected, boolean focused)
	{
		// For a default PaintContext, either creates a new one or uses a cached
		// instance that is reused each time.
		//
		PaintContext context;
		if ((selected == false) && (focused == false))
		{
			if (_defaultContext == null)
				_defaultContext = new ProxyContext(false, false);
			context = _defaultContext;
		}
		else
		{
			context = new ProxyContext(selected, focused);
		}
		return (context);
	}

	protected int getPaintState()
	{
		return (0);
	}

	protected void keyPressed(KeyEvent event)
	{
		// Handle expand/collapse keys.
		//
		if (_isCollapseKey(event))
		{
			// The event is consumed only when the state actually changes; otherwise it is left
			// unconsumed.
			if (isExpandable() && isExpanded())
			{
				setExpanded(false);
				event.consume();
			}
		}
		else if (_isExpandKey(event))
		{
			if (isExpandable() && !isExpanded())
			{
				setExpanded(true);
				event.consume();
			}
		}

		switch (event.getKeyCode())
		{
			default:
			break;
		}
	}

   /**
   	* Determines if the current KeyEvent fired by the user corresponds to the collapse
   	* gesture, given the current reading direction of this tree node. This ignores the
   	* collapsibility of the node.
   	*
   	* @param event  the KeyEvent that has been fired
   	* @return  true if this KeyEvent was intended to collapse this node, false otherwise.
   	* @see  #_isExpandKey
   	*/
	private boolean _isCollapseKey ( KeyEvent event )
	{
		LWComponent tree = getTree();
		int keyCode = event.getKeyCode ( );
		// With reading direction 2, the right-to-left case in getX, Right collapses and Left
		// expands; other directions use the opposite keys.
		if ( tree.getActualReadingDirection ( ) == 2 ) {
			if ( keyCode != KeyEvent.VK_RIGHT )
				return ( false );
			return ( true );
		} else {
			if ( keyCode != KeyEvent.VK_LEFT )
				return ( false );
			return ( true );
		}
	}

   /**
   	* Determines if the current KeyEvent fired by the user corresponds to the expand
   	* gesture, given the current reading direction of this tree node. This ignores the
   	* expandability of the node.
   	*
   	* @param event  the KeyEvent that has been fired
   	* @return  true if this KeyEvent was intended to expand this node, false otherwise.
   	* @see  #_isCollapseKey
   	*/
	private boolean _isExpandKey ( KeyEvent event )
	{
		LWComponent tree = getTree();
		int keyCode = event.getKeyCode ( );
		if ( tree.getActualReadingDirection ( ) == 2 ) {
			if ( keyCode != KeyEvent.VK_LEFT )
				return ( false );
			return ( true );
		} else {
			if ( keyCode != KeyEvent.VK_RIGHT )
				return ( false );
			return ( true );
		}
	}

	protected void keyReleased(KeyEvent event)
	{
		switch (event.getKeyCode())
		{
			// Enter acts on release: it activates first, then flips expansion when the item has
			// children.
			case KeyEvent.VK_ENTER:
			{
				activate();
				if (isExpandable())
					setExpanded(!isExpanded());
			}
			break;
		}
	}

	protected void mousePressed(MouseEvent event)
	{
		DTree tree = getTree();

		// We must make sure that the x position is within the bounds of our item
		//
		int x = event.getX();
		// An even click count counts as a double-click, so the 2nd and 4th clicks qualify but not
		// the 3rd. Only button 1 is accepted, and x must lie strictly inside the item's width.
		if ((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 &&
			(event.getClickCount() % 2 == 0) && x > 0 && x < getSize().width)
		{
			activate();
			if (isExpandable())
				setExpanded(!isExpanded());
			event.consume();
		}
	}

	private int _getRootIndentWidth(DTree tree, int indentWidth)
	{
		int retVal = 0;
		// The root indent is the left inset of the tree's decoration, or 0 when the decoration
		// reports no insets.
		ImmInsets rootInsets = tree.getDecoration().getDecorationInsets(tree);
		if (rootInsets != null)
			return(rootInsets.left);
		return(retVal);
	}

	/**
	 * Placement and the cached context are transient, so a deserialized item starts detached with
	 * index 0 and no cached proxy.
	 */
	private transient DTreeItem _parent;
	private transient int _index;
	private transient ProxyContext _defaultContext;

	// DTrees, as clients of themselves, have a simple editor component that
	// is used to allow users to type in new text values.
	//
	private static final String _CLIENTPROP_EDITOR_KEY = "dTreeBaseItemEditor";

	// Action constants.
	//
	static final int _ACTION_COUNT = 6;
	/**
	 * Action indices run from 0 to _ACTION_COUNT-1, and both getAccessibleActionDescription and
	 * doAccessibleAction switch on them, so the three places must change together.
	 */
	static final int _ACTION_ACTIVATE = 0;
	static final int _ACTION_TOGGLE_EXPAND = 1;
	static final int _ACTION_TOGGLE_SELECTED = 2;
	static final int _ACTION_EDIT = 3;
	static final int _ACTION_COMMIT_EDIT = 4;
	static final int _ACTION_CANCEL_EDIT = 5;
	/**
	 * Base name passed to ResourceBundle.getBundle for action descriptions, which are keyed by
	 * names such as "ACTIVATE".
	 */
	static final String _ACCESSIBILITY_BUNDLE =
		"oracle.ewt.access.resource.AccessibilityBundle";
}
