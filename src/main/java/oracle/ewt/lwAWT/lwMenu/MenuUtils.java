package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;

/**
 * Static helpers for walking menu containers and the invoker chain between submenus.
 */
public class MenuUtils
{
    private MenuUtils()
    {
        // No-op.
    }

    /**
     * Requires the item to have a parent. Returns -1 if the item is not among that parent's
     * children.
     */
    private static int _getItemIndex(LWMenuItem item)
    {
        Container parent = item.getParent();
        int       len    = parent.getComponentCount();

        for (int i = 0; i < len; i++)
        {
            if (item == parent.getComponent(i))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the nearest parent menu item container of the given component.
     *
     * @param comp the component to search from
     * @return the nearest parent container; null if not found
     */
    public static LWMenuItemContainer getMenuItemContainer(Component comp)
    {
        while (comp != null)
        {
            if (comp instanceof LWMenuItemContainer)
            {
                return (LWMenuItemContainer)comp;
            }

            comp = comp.getParent();
        }

        return null;
    }

    /**
     * Returns the next visible LWMenuItem after current and wraps to the start; current itself is
     * never returned. For example, with 5 children and current at 3, it checks 4, then 0, 1 and 2.
     * A null current scans from 0. Returns null if nothing qualifies.
     */
    public static LWMenuItem getNextItem(LWMenuItemContainer container,
                                         LWMenuItem          current)
    {
        Container content = container.getContent();

        int index = -1;
        int len   = content.getComponentCount();

        if (current != null)
        {
            index = _getItemIndex(current);
        }

        // Look from index + 1 to len
        for (int i = index + 1; i < len; i++)
        {
            Component next = content.getComponent(i);
            if ((next instanceof LWMenuItem) &&
                next.isVisible())
            {
                return (LWMenuItem)next;
            }
        }

        // Look from 0 to index
        for (int i = 0; i < index; i++)
        {
            Component next = content.getComponent(i);
            if ((next instanceof LWMenuItem) &&
                next.isVisible())
            {
                return (LWMenuItem)next;
            }
        }

        return null;
    }

    public static LWMenuItem getPreviousItem(LWMenuItemContainer container,
                                            LWMenuItem           current)
    {
        Container content = container.getContent();

        // Starting at the child count means a null current scans every child from the last one,
        // and the wrap loop below then does nothing.
        int index = content.getComponentCount();
        int len   = index;

        if (current != null)
        {
            index = _getItemIndex(current);
        }

        // Look from index - 1 to 0
        for (int i = index - 1; i >= 0; i--)
        {
            Component next = content.getComponent(i);
            if ((next instanceof LWMenuItem) &&
                next.isVisible())
            {
                return (LWMenuItem)next;
            }
        }

        // Look from len - 1 to index
        for (int i = len - 1; i > index; i--)
        {
            Component next = content.getComponent(i);
            if ((next instanceof LWMenuItem) &&
                next.isVisible())
            {
                return (LWMenuItem)next;
            }
        }

        return null;
    }

    /**
     * Returns the topmost parent menu item container of the given component.
     *
     * @param comp the component to search from
     * @return the topmost parent container; null if not found
     */
    public static LWMenuItemContainer getRootMenuItemContainer(Component comp)
    {
        // Climbs through submenus by jumping from each container to its invoker component. It
        // stops at a container with no invoker, or at a null parent, and returns the last
        // container it passed.
        LWMenuItemContainer miCont = null;

        while (comp != null)
        {
            if (comp instanceof LWMenuItemContainer)
            {
                miCont = (LWMenuItemContainer)comp;
                LWMenuInvoker invoker = miCont.getMenuInvoker();

                if (invoker == null)
                    break;

                // Go up to invoker component
                comp = invoker.getInvokerComponent();
            }
            else
            {
                comp = comp.getParent();
            }

        }

        return miCont;
    }

    /**
     * Returns whether the given 'comp' lies within the submenu
     * hierarchy of the 'ancestor' component.
     *
     * @param comp the component within the menu hierarchy
     * @param ancestor the menu ancestor
     * @return true if comp is within the menu hierarchy of ancestor
     */
    public static boolean isMenuDescendent(Component comp,
                                           Component ancestor)
    {
        // Comp counts as its own descendant. The walk crosses from each submenu container to its
        // invoker and gives up at a container with no invoker.
        while (comp != null)
        {
            if (comp == ancestor)
            {
                return true;
            }
            else if (comp instanceof LWMenuItemContainer)
            {
                LWMenuInvoker invoker = ((LWMenuItemContainer)comp).getMenuInvoker();

                if (invoker == null)
                    break;

                // Go up to invoker component
                comp = invoker.getInvokerComponent();
            }
            else
            {
                comp = comp.getParent();
            }
        }

        return false;
    }
}
