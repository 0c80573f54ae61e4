package oracle.ewt.tabPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.tabBar.TabBarItem;

/**
 * Pairs one content component with a TabBarItem. The item holds the label, icon, mnemonic,
 * enabled, selected and visible state. The accessible context is created only on first request, so
 * no accessibility events fire before then.
 */
public class TabPanelPage implements Accessible
{  
  /**
   * Accessible view of a page. Colours, font, cursor and locale come from the owning TabPanel, and
   * their setters do nothing. Most methods dereference owner.getParent(), so the page must be
   * installed in a TabPanel before they are called.
   */
  private static class Access extends AccessibleContext 
                              implements AccessibleComponent
  {  
    public Accessible getAccessibleParent()
    {
      return owner.getParent();
    } 
    
    public String getAccessibleName()
    {
      if (accessibleName != null)
        return accessibleName;
      else
        return owner.getLabel();
    } 

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PAGE_TAB;
    }
    
    public AccessibleStateSet  getAccessibleStateSet()
    {
      AccessibleStateSet as;
      
      // start from the parent's state set
      as = owner.getParent().getAccessibleContext().getAccessibleStateSet();
      
      // SELECTED is added only for the selected page, so sibling pages differ only in that state.
      as.add(AccessibleState.SELECTABLE);
      
      if (!owner.isEnabled())
        as.remove(AccessibleState.ENABLED);
      
      if (!owner.isVisible())
      {
        as.remove(AccessibleState.VISIBLE);
        as.remove(AccessibleState.SHOWING);
      }
      
      if (owner.isSelected())
        as.add(AccessibleState.SELECTED);
        
      return as;   
    }
    
    public int getAccessibleIndexInParent()
    {
      return  owner.getParent().getIndexOf(owner);
    }
 
    /**
     * A page has at most one accessible child: its content, and only when that content is
     * Accessible.
     */
    public int getAccessibleChildrenCount()
    {
      if (owner.getContent() instanceof Accessible)
        return 1;
      else
        return 0;
    }
    
    public Accessible getAccessibleChild(int i)
    {
      // Only index 0 can name a child; any other index yields null.
      if (i != 0)
        return null;
        
      Component content = owner.getContent();
      
      if (content instanceof Accessible) 
        return (Accessible)content;
      
      else
        return null;
    }

    public Locale getLocale()
    {
      return owner.getParent().getLocale();
    }

    /* ----------------------------------------------------------------------- 
     * Abstract AccessibleComponent Methods
     * ---------------------------------------------------------------------- */
    public AccessibleComponent getAccessibleComponent()
    {
      return this;
    }
  
    public Color getBackground()
    {
      return owner.getParent().getBackground();
    }
    
    public void setBackground(Color cColor)
    {
     // cannot do
    }
    
    public Color getForeground()
    {
      return owner.getParent().getForeground();
    }
    
    public void setForeground(Color cColor)
    {
     // cannot do
    }
    
    public Cursor getCursor()
    {
      Cursor cCursor;
      
      cCursor = owner.getParent().getCursor();
      
      // Falls back to the default cursor so callers never receive null.
      if (cCursor == null)
        cCursor = Cursor.getDefaultCursor();

      return cCursor;
    }
    
    public void setCursor(Cursor cCursor)
    {
     // cannot do
    }
    
    public Font getFont()
    {
      return owner.getParent().getFont();
    }
    
    public void setFont(Font cFont)
    {
     // cannot do
    }
    
    public FontMetrics getFontMetrics(Font cFont)
    {
      return owner.getParent().getFontMetrics(cFont);
    }
    
    public boolean isEnabled()
    {
      return owner.isEnabled();
    }
    
    public void setEnabled(boolean bEnabled)
    {
      owner.setEnabled(bEnabled);
    }
    
    public boolean isVisible()
    {
      return owner.isVisible();
    }
    
    public void setVisible(boolean bVisible)
    {
      owner.setVisible(bVisible);
    }
    
    public boolean isShowing()
    {                                                              
      // A page counts as showing only when its tab is visible and the whole panel is showing.
      return (isVisible() && owner.getParent().isShowing());         
    }
    
    public boolean contains(Point cPoint)
    {
      
      Rectangle cBox;

      cBox = getBounds();
      
      // Not showing gives null bounds, so no point is contained.
      return ((cBox != null) && (cBox.contains(cPoint)));     
    }
    
    public Point getLocationOnScreen()
    {
      Point cLocation, cScreenLoc;
      
      // Screen location exists only while showing, because getBounds returns null otherwise.
      if (!isShowing())
        return null;
        
      cScreenLoc = owner.getParent().getLocationOnScreen();
      
      cLocation = getLocation();
      cLocation.translate(cScreenLoc.x, cScreenLoc.y);
      
      return cLocation;
    }
    
    public Point getLocation()
    {
      Rectangle cArea;

      cArea = getBounds();
      
      if (cArea == null)
        return null;

      return new Point(cArea.x,cArea.y);
    }
    
    public void setLocation(Point cPoint)
    {
      // cannot do
    }
    
    public Rectangle getBounds()
    {
      Rectangle cBounds;
      
      if (!isShowing())
        return null;

      // The item's outer bounds are relative to the tab bar, so the bar's location is added. A tab
      // at x=10 in a bar at x=4 reports x=14 in panel coordinates.
      cBounds = owner.getTabBarItem().getOuterBounds();
      
      Point cOffset = owner.getParent().getTabBar().getLocation();
      
      cBounds.x += cOffset.x;
      cBounds.y += cOffset.y;

      return cBounds;
    }
    
    public void setBounds(Rectangle cRectangle)
    {
     // cannot do
    }
    
    
    public Dimension getSize()
    {
      Rectangle cArea;
      
      cArea = getBounds();
      
      if (cArea == null)
        return null;
      
      return new Dimension(cArea.width, cArea.height);
    }
    
    public void setSize(Dimension cDimension)
    {
     // cannot do
    }
    
    /**
     * The point is not tested; any point maps to the content when it is Accessible.
     */
    public Accessible getAccessibleAt(Point cPoint)
    {
      Component cComp;
      
      cComp = owner.getContent();
      
      if (cComp instanceof Accessible) 
        return (Accessible)cComp;
      else
        return null;
    }
    
    /**
     * Focus belongs to the tab bar, not the page, so focus requests and listeners are ignored
     * here.
     */
    public boolean isFocusTraversable()
    {
      return false;
    }
    
    public void requestFocus()
    {
      // we don't support this
    }    
    
    public void addFocusListener(FocusListener cFocusListener)
    {
      // we don't support this
    }
    
    public void removeFocusListener(FocusListener cFocusListener)
    {
      // we don't support this
    }   
    
    Access(TabPanelPage cOwner)
    {  
      owner = cOwner;
      owner = cOwner;
    }
    
    private TabPanelPage owner;
  } // end inner class TabPanelPage.Access


/**
 * Constructor
 *
 * @param content the component to display in the contents area
 * @param label the label
 */ 
public TabPanelPage(Component content,
                   String    label)
{
  // The accessible context is still null here, so setting the content raises no child events.
  setPageContent(content);
  _item = new TabBarItem(label);
} // end constructor TabPanelPage(Component, String)
   
/**
 * Sets the <i>Label</i> property.
 * @see #getLabel
 */
public void setLabel(String label)
{ 
  // The old accessible name is read before the label changes because, with no explicit name, the
  // name falls back to the label.
  AccessibleContext a11y = _accessibleContext;

  // Snag the old name string for a11y...
  String oldName = (a11y == null) ? null : a11y.getAccessibleName();

  String oldLabel = getLabel();
        
  _item.setLabel(label);

  // Now tell the parent the label has changed...
  if (getParent() != null)
    getParent()._setLabel(label, this);
    
  if (a11y != null)
  {
    // This is the visual data the sighted user sees...
    if (oldLabel != label)
      a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                              oldLabel, label);
                              
    // this is the name, but if the user specified a name it wouldn't change...
    String name = a11y.getAccessibleName();

    // however if the name is still null, this will prevent the firing...
    if (name != oldName)
      a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                              oldName, name);
  }
} // end of setLabel(String)
   
/**
 * Gets the <i>Label</i> property.
 * @see #setLabel
 */
public String getLabel()
{
  return _item.getLabel();
} // end of getLabel()
        
public int getIndex()
{
  return _item.indexOf();
} // end of getIndex()
        
/**
 * Sets the <i>Content</i> property.
 * @see #getContent
 */
public void setContent(Component content)
{
  Component oldContent = getContent();

  TabPanel parent = getParent();
    
  // Once installed, the panel performs the swap so that its display stays in step with the page.
  if (parent != null)
    // Have the TabPanel push the new
    // content...
    parent.setContent(content, this);
  else
    // We are not installed into a TabPanel,
    // so we can just set the content directly...
    setPageContent(content);

} // end of setContent(Component)
   
/**
 * Gets the <i>Content</i> property.
 * @see #setContent
 */
public Component getContent()
{
  return _content; 
} // end of getContent()
        
/**
 * Acts only on a real change. The content is used without a null check, so a page needs content
 * before its enabled state is changed.
 */
public void setEnabled(boolean enabled)
{
  if (isEnabled() != enabled)
  {
    _item.setEnabled(enabled);
    
    // Explicitly set the enabled state on
    // the content so it appears grayed.
    Component content = getContent();
    content.setEnabled(enabled);
    
    // Send accessibility notification...
    AccessibleContext a11y = _accessibleContext;

    // Disabling reports ENABLED as the old value and null as the new; enabling reports the
    // reverse.
    if (a11y != null)
      a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              (enabled ? null : AccessibleState.ENABLED),
                              (enabled ? AccessibleState.ENABLED : null));
  }
}

public boolean isEnabled()
{
  return _item.isEnabled();
}

public void setSelected(boolean selected)
{
  _item.setSelected(selected);

  // Only selecting makes the panel redisplay contents; deselecting just updates the item.
  if (selected && getParent() != null)
    // We are notifying the parent tab panel
    // that we are the selected page...
    getParent()._displaySelectedContents();

} // end of setSelected (boolean)
   
/**
 * Gets whether this page is selected.
 * @see #setSelected
 */
public boolean isSelected()
{
  return _item.isSelected();
} // end of isSelected()
        
public final void setIcon(Image icon)
{
  // The image set is captured before setIcon so the event carries both the old and the new value.
  ImageSet prev = getImageSet();

  _item.setIcon(icon);

  _fireImageSetChanged(prev, getImageSet());

} // end of setIcon(Image)
        
public ImageSet getImageSet()
{
  return _item.getImageSet();
}
        
public void setImageSet(ImageSet imageSet)
{
  ImageSet prev = getImageSet();
        
  _item.setImageSet(imageSet); 
        
  _fireImageSetChanged(prev, imageSet);
}
        
public void setMnemonicIndex(int nIndex)
{
  _item.setMnemonicIndex(nIndex);
}
        
public void setMnemonicChar(char mnemonicChar)
{
  _item.setMnemonicChar(mnemonicChar);
}
        
public int getMnemonicIndex()
{
  return _item.getMnemonicIndex();
}
        
public char getMnemonicChar()
{
  return _item.getMnemonicChar();
}
        
  /**
   * Sets whether this page is visible in its parent
   * <code>TabPanel's</code> tabBar.
   *
   * @see TabBarItem#setVisible
   * @see #isVisible
   */
public void setVisible(boolean state) 
{

  // Nothing happens, and no event fires, when the visibility is unchanged.
  if (state != isVisible())
  {
    _item.setVisible(state);
            
    TabPanel parent = getParent();
            
    // The panel is told so it can refresh what its tab bar shows.
    if (parent != null) 
      parent.__fireVisibleDataChanged();

    AccessibleContext a11y = _accessibleContext;
      
    if (a11y != null)
    {
      a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              (state ? null : AccessibleState.VISIBLE),
                              (state ? AccessibleState.VISIBLE : null));
    }
  }

} // end of setVisible

        
/**
   * Returns whether this  page is visible in  its parent
   * TabPanel  <code>tabBar</code>.  
   *
   * @see TabBarItem#isVisible
   * @see #setVisible
   */
  public boolean isVisible()
  {
    return _item.isVisible();
  }

public TabPanel getParent()
{
  return _parentTabPanel;
} // end method getParent
        
/* -----------------------------------------------------------------------
 * Accessibility of a TabPanelPage.
 * ---------------------------------------------------------------------- */
public AccessibleContext getAccessibleContext()
{

  if (_accessibleContext == null)
  {
    _accessibleContext = new TabPanelPage.Access(this);
          
    // make the content a child of the page...
    Component content = getContent();
            
    // Content set before this first call is linked as a child here, because setPageContent links
    // children only once a context exists.
    if (content instanceof Accessible)
      ((Accessible)content).getAccessibleContext()
                             .setAccessibleParent(this);
  }
          
  return _accessibleContext;      
}

//--------------------------- Protected Methods ---------------------------//
        
protected void setPageContent(Component content)
{
        
  Component oldContent = _content;
        
  // Identity check: setting the same component again fires nothing.
  if (oldContent == content)
    return;
        
  AccessibleContext a11y = _accessibleContext;  // For convenience.
        
  // The old child is detached and its removal announced before the new child is attached.
  // Listeners therefore see a remove followed by an add.
  if (a11y != null && (oldContent instanceof Accessible))
  {
    ((Accessible)oldContent).getAccessibleContext()
                            .setAccessibleParent(null);
                                    
    a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                            oldContent, null);
  }
        
  _content = content;
        
  if (a11y != null && (content instanceof Accessible))
  {
    ((Accessible)content).getAccessibleContext()
                          .setAccessibleParent(this);
                                      
    a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                            null, content);      
  }
} // end setPageContent(Component)
        
/**
 * Used by Access.getBounds to locate the tab.
 */
protected TabBarItem getTabBarItem()
{
  return _item;
}

        //--------------------------- Friend methods ------------------------------//
        
void setParent(TabPanel parent)
{
  _parentTabPanel = parent;
} // end of setParent(TabPanel)
        
        //--------------------------- Private methods ------------------------------//
        
private void _fireImageSetChanged(ImageSet prev, ImageSet current)
{
  AccessibleContext a11y = _accessibleContext;
         
  if (a11y != null)
  {
    a11y.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                            prev, current);
  }
}
        
        //--------------------------- Instance variables ---------------------------//
        
private Component _content;
private TabPanel _parentTabPanel;
private TabBarItem _item;
private AccessibleContext _accessibleContext;
        
} // end class TabPanelPage
