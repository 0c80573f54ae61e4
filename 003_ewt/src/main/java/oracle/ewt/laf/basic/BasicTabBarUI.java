/*
 * Supplies the shared look-and-feel pieces of a tab bar: a scroll button whose image comes from
 * the UI defaults, and abstract hooks that subclasses fill in for tab painting, tab overlap and
 * selected-item outsets. The scroll button (Scroller) builds a popup menu listing the bar's
 * visible items. Items the bar currently shows are drawn in bold. Choosing a menu item selects
 * that tab and scrolls to it. The button and its menu share one menu field: showPopup records the
 * menu there, isArmed reads it and actionPerformed clears it, so a new menu is built only when
 * none is showing.
 */
package oracle.ewt.laf.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;

import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarItem;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.ImmInsets;

public abstract class BasicTabBarUI extends BasicComponentUI
  implements TabBarUI
{
  protected BasicTabBarUI(LWComponent component)
  {
    super(component);
  }

  public PushButton getScrollButton(LWComponent context)
  {
    // The button starts with the left-scroll image set; getScrollImageSet picks one of three
    // images from the flags.
    PushButton pbtn = new Scroller((TabBar)context);
    pbtn.setImageSet(getScrollImageSet(context, true, false));
    return pbtn;
  }

  public ImageSet getScrollImageSet(LWComponent context,
                                    boolean scrollLeft,
                                    boolean scrollRight)
  {
    UIDefaults defaults = getUIDefaults(context);

    Image    image;
        
    // scrollLeft wins when both flags are true, and with neither flag set the scrollBoth image is
    // used; a missing image gives a null image set rather than an exception.
    if (scrollLeft)
      image = defaults.getImage("TabBar.scrollLeft");
    else if (scrollRight)
      image = defaults.getImage("TabBar.scrollRight");
    else
      image = defaults.getImage("TabBar.scrollBoth");

    return image != null ? new SynthesizingImageSet(image)
                         : null;
  }

   public abstract Painter getTabPainter(LWComponent context,
                                         boolean     selected,
                                         boolean     startTab);

   public abstract int getTabOverlap(LWComponent context);

   public abstract ImmInsets getSelectedItemOutsets(LWComponent context);


    /**
    * Show the dropdown menu belonging to a scroll button for easier tab
    * navigation.
    * @param context the tab bar for which the menu will be displayed.
    * @param button the dropdown button that was pressed.
    */
  public void showDropDownMenu(LWComponent context, LWComponent button){
    // Components not made by getScrollButton are ignored, so the call does nothing for them.
    if (button instanceof Scroller)
      ((Scroller)button).showPopup();
  }

  /**
   * Push button that can never take focus and, when armed by a key or a press, pops up a menu of
   * the bar's items; it is also the action listener for every item in that menu.
   */
  public static class Scroller extends PushButton
     implements ActionListener
  {
    public Scroller(TabBar bar)
    {
      setFocusable(false);
      _bar = bar;
    }

    /**
     * An item counts as visible when its outer bounds start at or right of x=0 and its right edge,
     * less the tab overlap, ends left of the scroller's x position. Example: x=10, width=80,
     * overlap 5 and scroller at x=90 gives 85<90, so it is visible; with the scroller at x=85 it
     * is not.
     */
    private boolean _isItemVisible(TabBarItem item)
    {
      // every item counts as visible if the Scroller is not visible
      if (!isVisible())
        return true;
        
      Rectangle  rect = item.getOuterBounds();
      TabBarUI   ui = (TabBarUI)_bar.getUI();

      // avoid labels in or under the arrow buttons by
      // taking the tab overlap into account
      return (rect.x >= 0) && (rect.x + rect.width
                       - ui.getTabOverlap(_bar) < getLocation().x);
    }

    /**
     * Returns true when child is parent itself or any ancestor of it; reaching the top of the
     * chain without a match returns false.
     */
    private boolean _isParentOf(Component parent, Component child)
    {
      while (child != null)
      {
        if (child == parent)
          return true;
        else
         child = child.getParent();
      }
      return false;
    }

    private static class Menu extends LWPopupMenu
    {
      Menu()
      {
        super();
      }

      // accessible name for popup menu
      protected AccessibleContext createAccessibleContext()
      {
         String        _TAB_BAR_MENU_NAME = "TABBAR.MENU_NAME";
         // The menu's accessible name comes from the accessibility resource bundle for the menu's
         // locale; ResourceBundle throws MissingResourceException if the bundle or key is absent.
         ResourceBundle bundle = ResourceBundle.getBundle("oracle.ewt.access.resource.AccessibilityBundle", getLocale());

         String  menuName = bundle.getString(_TAB_BAR_MENU_NAME);

         AccessibleContext context = super.createAccessibleContext();
         context.setAccessibleName(menuName);
         return context;
      }
      /**
       * Overridden to consume mouse down events that occur on the invoker.
       */
      protected void processGrabbedMouseEvent(MouseEvent ev)
      {
        Component     tar = getMenuInvoker().getInvokerComponent();
        Component     source = ev.getComponent();

        switch (ev.getID())
        {
          // A press is handled by the popup first and then consumed if it landed on the invoker,
          // so it is not delivered any further.
          case MouseEvent.MOUSE_PRESSED:

          super.processGrabbedMouseEvent(ev);
          if (source == tar)
          {
            ev.consume();
          }
          break;

          case MouseEvent.MOUSE_RELEASED:

          // A release is passed on only when the component under the pointer is not the invoker; a
          // release over the scroller is swallowed instead of being handled as a menu release.
          if(ComponentUtils.getTargetComponentOutside(
              source, new Point(ev.getX(), ev.getY())) != tar)
            super.processGrabbedMouseEvent(ev);
          break;

          default:
          super.processGrabbedMouseEvent(ev);
          break;
        }
      }
    }


    // Select the tab chosen from the menu
    public void actionPerformed(ActionEvent ev)
    {
      TabBar    bar = _bar;
      // The menu is dropped before the selection is made, so the next arming builds a fresh menu.
      _menu = null;

      // Repaints stay frozen while the tab is selected and scrolled; the finally block unfreezes
      // them even when the action command is not a number.
      bar.freezeRepaints();
      try
      {
        int        index = Integer.parseInt(ev.getActionCommand());
        TabBarItem  item = bar.getItem(index);
        // Visibility is checked before selecting, so the bar scrolls only for a tab that was
        // hidden.
        boolean    visible = _isItemVisible(item);

        item.setSelected(true);

        // If the item wasn't visible before, then make sure it is now
        if (!visible)
        {
          Rectangle  bounds = item.getBounds();
          Dimension   inner = bar.getInnerSize();
          // newcx is the canvas offset that centres the tab in the inner area. For example, inner
          // width 400 with bounds x=700 and width=100 gives 200 - 750 = -550. The offset is then
          // snapped through the bar's value and offset mapping.
          int          newcx = (inner.width / 2) - (bounds.x + (bounds.width / 2));
          int          offset = bar.getHOffsetOfValue(bar.getHValueOfOffset(newcx));

          bar.setCanvasOrigin(offset, 0);
          // If centring still leaves the tab hidden, scrollIntoView takes over.
          if (!_isItemVisible(item))
            bar.scrollIntoView(item);
        }
      }
      catch (NumberFormatException e){}
      finally
      {
        bar.unfreezeRepaints();
      }
    }

    protected boolean isArmed()
    {
      LWPopupMenu menu = _menu;

      // The button keeps its pressed look while its menu is showing, even after the mouse or key
      // has been released.
      return super.isArmed() ||  (menu != null && menu.isPoppedUp());
    }
    public void postProcessKey(KeyEvent ev)
    {
      super.postProcessKey(ev);

      // Unconsumed Up and Down presses arm or disarm the button: Down arms it and opens the menu,
      // and Up disarms it. They count when the bar itself is the source, or when Alt is held and
      // the source lies inside the bar's parent.
      if (!ev.isConsumed() && (ev.getID() == KeyEvent.KEY_PRESSED) &&
          ((ev.getKeyCode() == KeyEvent.VK_DOWN) ||
           (ev.getKeyCode() == KeyEvent.VK_UP)))
      {
        Component source = ev.getComponent();
        if (source == _bar ||
            (_isParentOf(_bar.getParent(), source) && ((ev.getModifiers() & InputEvent.ALT_MASK) != 0)))
        {
          ev.consume();
          setArmed(ev.getKeyCode() == KeyEvent.VK_DOWN);
        }
      }
    }
    protected void setArmed(boolean state)
    {
      super.setArmed(state);
      // Arming opens the popup, and the listener added below disarms the button when that menu
      // closes, so the armed state follows the menu.
      if (state)
      {
        showPopup();

        // Disarm the scroll button once the menu pops down
        LWPopupMenu menu = _menu;

        if (menu != null)
        {
          menu.addPopupMenuListener(new LWPopupMenuAdapter()
           {
             public void menuPoppedDown(LWPopupMenuEvent ev)
             {
              setArmed(false);
             }
           });
        }
      }
    }

    public void showPopup()
    {
      // Create a menu that includes each visible item in the tab bar and activate it
      LWPopupMenu   menu = _menu;

      // A menu is built only when none exists or the previous one has closed, so arming again
      // while one is up opens nothing new.
      if ((menu == null) || !menu.isPoppedUp())
      {
        Menu  newmenu = new Menu();
        newmenu.setReadingDirection(getActualReadingDirection());

        Container      cont = newmenu.getContent();
        Font           normalFont = _bar.getFont();
        // Bold copy of the bar font, used for items the bar currently shows.
        Font           boldFont = new Font(normalFont.getName(),
                                normalFont.getStyle() | Font.BOLD,
                                normalFont.getSize());
        UIDefaults     defaults = getUIDefaults();

        for (int i = 0; i < _bar.getItemCount(); i++)
        {
          TabBarItem item = _bar.getItem(i);
          // Hidden tabs are left out. The action command is the tab's index in the bar, not its
          // place in the menu, so actionPerformed can pass it straight to getItem.
          if (item.isVisible())
          {
            LWMenuItem    menuitem = new LWMenuItem();

            menuitem.setLabel(item.getLabel());
            menuitem.setMnemonicIndex(item.getMnemonicIndex());
            menuitem.setActionCommand(new Integer(i).toString());
            menuitem.addActionListener(this);

            if(_isItemVisible(item))
            {
              menuitem.setFont(boldFont);
              menuitem.setImageSet(defaults.getImageSet("TabBar.visible"));
            }
            else
            {
              menuitem.setFont(normalFont);

            }
            menuitem.setEnabled(item.isEnabled());
            cont.add(menuitem);
            if(item.isSelected())
              menuitem.setSelected(true);
          }
        }

        _menu = newmenu; // Record the new menu so no new one gets created

        // Repainting when the menu closes clears the pressed look that isArmed reported while it
        // was up.
        newmenu.addPopupMenuListener(new LWPopupMenuAdapter()
        {
          public void menuPoppedDown(LWPopupMenuEvent pmev)
          {
            repaint();
          }
        });

        // Which justification array is passed depends on whether the bar's orientation is 0.
        newmenu.popup(this,
                      (_bar.getOrientation() == 0) ? BasicTabBarUI._sTopJustifications
                                                   : BasicTabBarUI._sBottomJustifications, null);
        repaint();
      }
    }


    private LWPopupMenu  _menu;
    private TabBar    _bar;
  }

  /**
   * Single-element justification arrays handed to the popup; the scroller chooses one by the bar's
   * orientation.
   */
  static final int[]  _sTopJustifications = {22};
  static final int[]  _sBottomJustifications = {21};







}
