package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.FocusRoot;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.WindowUtils;

/**
 * A menu bar that can be used in conjunction with lightweight components.
 *
 * @see LWMenuItem
 */
public class LWMenuBar extends BaseMIContainer
{
    // ----------------------------------------------------------
    private class AccelFilter implements KeyListener
    {
        public void keyPressed(KeyEvent event)
        {
            postProcessMenuBarKey(event);
        }

        public void keyReleased(KeyEvent event)
        {
            postProcessMenuBarKey(event);
        }

        public void keyTyped(KeyEvent event)
        {
            postProcessMenuBarKey(event);
        }
    }

    // ----------------------------------------------------------
    /**
     * Returns the orientation of the menu bar, which is always
     * horizontal.
     *
     * @return the orientation of the menu bar.
     */
    public int getOrientation()
    {
        return 1;
    }

    /**
     * Returns the Look and Feel lookup key used to search for
     * <code>MenuBarUI</code> implementations.
     *
     * @see oracle.ewt.plaf.MenuBarUI
     * @return the UI class ID for this component.
     */ 
    public Object getUIClassID()
    {
        return "MenuBarUI";
    }

    /**
     *    Overrides superclass method to register a post key listener
     *    with the outermost key processor, so that accelerators,
     *    mnemonics and the Alt key reach the menu bar.
     */
    public void addNotify()
    {
        super.addNotify();
        _addKeyFilter();
    }

    /**
     * Returns the maxiumum size of the menubar.
     *
     * <p>This implementation places an upper bound on the height of the
     * component that is equal to the preferred height.</p>
     *
     * @return the maximum size.
     * @see LWMenuBar#getPreferredSize
     */
    public Dimension getMaximumSize()
    {
        Dimension preferredSize = getPreferredSize();
        Dimension maximumSize =  super.getMaximumSize();

        // Only the height is capped, so the bar may stretch in width but not grow taller than
        // preferred.
        maximumSize.height = preferredSize.height;
        return maximumSize;
    }

    /**
     * Returns the minimum size of the menubar.
     *
     * <p>This implementation places an upper bound on the width of the
     * component of 100 logical pixels.</p>
     * 
     * @return the minimum size.
     * @see LWMenuBar#getPreferredSize
     */
    public Dimension getMinimumSize()
    {
        Dimension minimumSize = super.getMinimumSize();

        // A superclass minimum width of 250 becomes 100, while 60 stays 60. The height is left
        // unchanged.
        if (minimumSize.width > _MINIMUM_WIDTH)
            minimumSize.width = _MINIMUM_WIDTH;

        return minimumSize;
    }

    /**
     *    Installs or removes listeners to catch keys or mouse  
     * clicks which cancel the menu system.
     */
    public void itemSelectionChange(LWMenuItem child, boolean select)
    {
        // Selection is compared before and after, so the grab is installed only on the change from
        // no item to an item, and removed only on the reverse. Moving between items keeps it.
        LWMenuItem selected1 = getSelectedItem();
        super.itemSelectionChange(child, select);
        LWMenuItem selected2 = getSelectedItem();
        if ((selected1 == null) && (selected2 != null))
            addMenuGrab();
        else if ((selected1 != null) && (selected2 == null))
            removeMenuGrab();
    }

    /**
     * Overrides superclass method to dismiss the active popup when 
     * the menu bar is removed from its parent. The key filter, 
     * if any, is also deregistered.
     */
    public void removeNotify()
    {
        super.removeNotify();
        // Deselecting closes any open popup so it does not outlive the bar.
        LWMenuItem selected = getSelectedItem();
        if (selected != null)
            selected.setSelected(false);
        _removeKeyFilter();
    }

    /**
     * Creates the layout manager of the menubar's content area.
     */
    protected LayoutManager createContentLayout()
    {
        return PreferredRowLayout.getInstance();
    }

    /**
     * Deselects the active menu item, which will close the popup menu.
     */
    protected void dismissMenu()
    {
        LWMenuItem item = getSelectedItem();
        if (item != null)
            item.setSelected(false);
    }

    /**
     * Handles keys posted by the key processor: accelerators first,
     * then mnemonics, then the Alt key which activates the menu bar.
     */
    protected void postProcessMenuBarKey(KeyEvent event)
    {
        _handleAccelerator(event);
        // A consumed accelerator press makes the focus owner swallow the rest of that key's typed
        // and released events, so the focused component never sees the character.
        if (event.isConsumed())
        {
            _consumeKeySequence(event);
            return;
        }
        _handleMnemonic(event);
        if (event.isConsumed()) return;
        _handleAltKey(event);
    }

    /**
     * Processes mouse events dispatched while the menubar is active,
     * dismissing the menu when the mouse is used outside of it.
     */
    protected void processGrabbedMouseEvent(MouseEvent event)
    {
        int eventID = event.getID();

        // A press outside the selected item's menu tree closes the menu.
        if (eventID == MouseEvent.MOUSE_PRESSED)
        {
            Component source = (Component)event.getSource();
            LWMenuItem selected = getSelectedItem();
            if (!MenuUtils.isMenuDescendent(source, selected))
            {
                selected.setSelected(false);
                return;
            }
        }
        else if (eventID == MouseEvent.MOUSE_RELEASED)
        {
            Component source = (Component) event.getSource();

            // The release point is in source coordinates and is resolved to the component under
            // it, which may lie outside the source after a drag.
            if (!source.isDisplayable()) return;
            Point p = new Point(event.getX(), event.getY());
            Component target =
                ComponentUtils.getTargetComponentOutside(source, p);
            // A release on no component, on the bar itself, or on a component of another menu
            // container dismisses the menu.
            if ((target == null) || (target == this) ||
                (MenuUtils.getRootMenuItemContainer(target) != this))
            {
                LWMenuItem selected = getSelectedItem();
                selected.setSelected(false);
            }
        }
    }

    protected AccessibleContext createAccessibleContext()
    {
        return new Access(this);
    }

    private void _addKeyFilter()
    {
        // The processor is kept so removal targets the same one even if the parent chain later
        // changes.
        _keyProcessor = _getKeyProcessor();
        if (_keyProcessor != null)
        {
            _acceleratorFilter = new AccelFilter();
            _keyProcessor.addPostKeyListener(_acceleratorFilter);
        }
    }

    private void _consumeKeySequence(KeyEvent event)
    {
        Component eventSource = event.getComponent();
        Window w = WindowUtils.getWindow(eventSource);

        // This runs only while the source still holds focus, since KeyConsumer listens on that
        // component and removes itself on focus loss.
        if (w != null && w.getFocusOwner() == eventSource)
            new KeyConsumer(event);
    }

    private KeyProcessor _getKeyProcessor()
    {
        KeyProcessor kp = null;

        // the outermost key processor below a lightweight focus root wins
        for ( Component p = this.getParent();
              p != null;
              p = p.getParent()
            )
        {
            if (p instanceof KeyProcessor)
                kp = (KeyProcessor)p;

            // The search stops at a lightweight FocusRoot. That root still counts if it is a
            // KeyProcessor, because it is tested before the break.
            if ((p instanceof FocusRoot) &&
                p.isLightweight())
            {
                break;
            }
        }

        return kp;
    }

    private void _handleAltKey(final KeyEvent event)
    {
        if (event.isConsumed()) return;

        // Alt counts only when pressed alone, since the Alt key sets ALT_MASK itself and any other
        // modifier rejects it. Any other key clears the flag, so Alt+X followed by releasing Alt
        // activates nothing.
        if ((event.getKeyCode() == KeyEvent.VK_ALT) &&
            ((event.getModifiers() & ~KeyEvent.ALT_MASK) == 0))
        {
            int eventID = event.getID();

            if (eventID == KeyEvent.KEY_PRESSED)
            {
                _altPressed = true;
                event.consume();
                return;
            }

            if (eventID == KeyEvent.KEY_RELEASED)
            {
                if (_altPressed)
                {
                    // With a null start this yields the first item. An empty bar selects nothing,
                    // yet the release is still consumed.
                    LWMenuItem _firstMI =
                        MenuUtils.getNextItem(this, null);


                    if (_firstMI != null)
                    {
                        _firstMI.setSelected(true);                
                    }
                }
                _altPressed = false;
                event.consume();
                return;
            }
        }
        else
        {
            _altPressed = false;
        }
    }

    private void _handleMnemonic(KeyEvent event)
    {
        // Mnemonics need a press with Alt held and a nonzero key character. Items are tried in
        // content order, and the first to consume wins.
        if (event.getID() != KeyEvent.KEY_PRESSED) return;
        if ((event.getModifiers() & KeyEvent.ALT_MASK) == 0) return;
        char keyChar = event.getKeyChar();
        if (keyChar == '\0') return;
        keyChar = event.getKeyChar();

        Container content = getContent();
        int count = content.getComponentCount();

        for (int i = 0; i < count; i++)
        {
            Component c = content.getComponent(i);

            if (c instanceof LWMenuItem)
            {
                LWMenuItem mi = (LWMenuItem)c;
                mi.handleMnemonic(event);
                if (event.isConsumed())
                {
                    _consumeKeySequence(event);
                    return;
                }
            }
        }
    }

    /**
     * Only items held directly in the content are asked, in order, so the earlier item wins on a
     * duplicate accelerator.
     */
    private void _handleAccelerator(KeyEvent event)
    {
        if (event.getID() != KeyEvent.KEY_PRESSED) return;

        Container content = getContent();
        int count = content.getComponentCount();

        for (int i = 0; i < count; i++)
        {
            Component c = content.getComponent(i);
            if (c instanceof LWMenuItem)
            {
                LWMenuItem mi = (LWMenuItem)c;

                mi.handleAccelerator(event);
                if (event.isConsumed())
                    return;
            }
        }
    }

    private void _removeKeyFilter()
    {
        // Removal is safe to repeat and also runs when no processor was found at addNotify.
        if (_keyProcessor != null)
        {
            _keyProcessor.removePostKeyListener(_acceleratorFilter);
            _keyProcessor = null;
            _acceleratorFilter = null;
        }
    }
    
    /**
     * Consumes the remaining key events of a key sequence on the
     * component until the key is released or focus is lost.
     */
    private static class KeyConsumer
        implements KeyListener, FocusListener
    {
        /**
         * The consumer registers itself and is reachable only through the component's listener
         * lists until release or focus loss.
         */
        public KeyConsumer(KeyEvent event)
        {
            _comp = event.getComponent();
            _comp.addKeyListener(this);
            _comp.addFocusListener(this);
        }
        public void keyPressed(KeyEvent event)
        {
            event.consume();
        }
        public void keyReleased(KeyEvent event)
        {
            event.consume();
            _remove();
        }
        public void keyTyped(KeyEvent event)
        {
            event.consume();
        }
        public void focusGained(FocusEvent event)
        {
        }
        public void focusLost(FocusEvent event)
        {
            _remove();
        }

        /**
         * Clearing _comp makes a second call, such as a release followed by focus loss, do
         * nothing.
         */
        private void _remove()
        {
            if (_comp != null)
            {
                _comp.removeKeyListener(this);
                _comp.removeFocusListener(this);

                _comp = null;
            }
        }

        private Component _comp;
    }

    private KeyProcessor _keyProcessor;
    private KeyListener  _acceleratorFilter;
    private boolean      _altPressed;
    private static final int _MINIMUM_WIDTH = 100;

    private static class Access extends AccessibleLWComponent {
        private LWMenuBar menuBar = null;

        public Access(LWMenuBar lwComp) {
            super(lwComp);
            menuBar = lwComp;
            menuBar = lwComp;
        }

        public AccessibleStateSet getAccessibleStateSet() {
            AccessibleStateSet accessibleStateSet =
                super.getAccessibleStateSet();
            // This matches getOrientation, which always reports horizontal.
            accessibleStateSet.add(AccessibleState.HORIZONTAL);
            return accessibleStateSet;
        }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.MENU_BAR;
        }
    }
}
