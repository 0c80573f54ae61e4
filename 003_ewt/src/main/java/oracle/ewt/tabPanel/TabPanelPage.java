package oracle.ewt.tabPanel;

import java.awt.Component;
import java.awt.Image;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.tabBar.TabBarItem;

/**
 * A page in a TabPanel that associates a tab with page content.
 * @see TabPanel
 */
public class TabPanelPage implements Accessible
{
  // private
  private Component _content;
  private TabPanel _parentTabPanel;
  private TabBarItem _item;

  private AccessibleContext _accessibleContext;

  /**
   * Constructs a page with given content and label.
   */
  public TabPanelPage(Component content,
                      String    label)
  {
    // No accessible context exists yet, so this only stores the content and fires no events.
    setPageContent(content);
    _item = new TabBarItem(label);
  }



  /**
   * Fires only if the accessible context has already been created; it never creates one just to
   * report a change.
   */
  private void _fireImageSetChanged(ImageSet oldImageSet,
                                    ImageSet newImageSet)
  {
    AccessibleContext accessible = _accessibleContext;

    if (accessible != null)
    {
      accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                    oldImageSet,
                                    newImageSet);
    }
  }

  /**
   * Returns the AccessibleContext of this page, creating it on first use.
   */
  public AccessibleContext getAccessibleContext()
  {
    // Created lazily. Content set before this point was never given an accessible parent, because
    // setPageContent skips that while the context is null.
    if (_accessibleContext == null)
    {
      // We make this Accessible the parent of the content.
      _accessibleContext = new Access(this);
      
      Component content = getContent();

      if (content instanceof Accessible)
        ((Accessible)content).getAccessibleContext().setAccessibleParent(this);

    }

    return _accessibleContext;
  }


  /** Returns the Component that provides the contents to be 
   * displayed on the TabPanel page when it has the focus.
   */
  public Component getContent()
  {
    return _content;
  }

  /** Returns the ImageSet of this page's tab. */
  public ImageSet getImageSet()
  {
    return _item.getImageSet();
  }

  /** Returns the index of the page on the parent. */
  public int getIndex()
  {
    return _item.indexOf();
  }
  

  /** Return the current label string used by this page. */
  public String getLabel()
  {
    return _item.getLabel();
  }

  /** Return the mnemonic character used by this item. */
  public char getMnemonicChar()
  {
    return _item.getMnemonicChar();
  }

  /** Return the index of the character to embolden. */
  public int getMnemonicIndex()
  {
    return _item.getMnemonicIndex();
  }

  /** Returns the TabPanel that contains this page. */
  public TabPanel getParent()
  {
    return _parentTabPanel;
  }

  /** Returns the <code>TabBarItem</code> associated with this 
     <code>TabPanelPage</code>. */
  protected TabBarItem getTabBarItem()
  {
    return _item;
  }


  /**
   * Called to determine whether this page tab is enabled.
   */
  public boolean isEnabled()
  {
    return _item.isEnabled();
  }

  /**
   * Called to determine whether the page is currently selected.
   */
  public boolean isSelected()
  {
    return _item.isSelected();
  }

  /**
   * Called to determine whether this page tab is currently visible.
   */
  public boolean isVisible()
  {
    return _item.isVisible();
  }

  /**
   * Sets the content component.
   * <p>
   * If this page belongs to a TabPanel, the TabPanel's setContent
   * is used; otherwise the content is set on the page directly.
   *
   * @param content the component which occupies the associated panel
   * area of the TabPanelPage.
   *
   * @see #getContent
   */
  public void setContent(Component content)
  {
    // getParent() is null until setParent is called.
    getContent();
    TabPanel parent = getParent();

    if (parent != null)
    {                    
      // With a parent, the content change goes through the TabPanel rather than straight to
      // setPageContent.
      parent.setContent(content, this);
    }
    else
    {
      setPageContent(content);
    }
  }


  /**
   * Disable (or enable) this page.
   */
  public void setEnabled(boolean enabled)
  {
    // Setting the current state again changes nothing and fires no event.
    if (isEnabled() != enabled)
    {
      _item.setEnabled(enabled);
      
      getContent().setEnabled(enabled);
      AccessibleContext accessible = _accessibleContext;

      if (accessible != null)
      {
        accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                                       (enabled ?
                                        null : AccessibleState.ENABLED),
                                       (enabled ?
                                        AccessibleState.ENABLED : null));
      }
      
    }
  }

  public final void setIcon(Image icon)
  {
    // The old ImageSet is captured before the item changes, so the event carries both values.
    ImageSet oldImageSet = getImageSet();
      
    _item.setIcon(icon);
    _fireImageSetChanged(oldImageSet, getImageSet());
  }

  /** Sets the ImageSet of this page's tab. */
  public void setImageSet(ImageSet imageSet)
  {
    ImageSet oldImageSet = getImageSet();
      
    _item.setImageSet(imageSet);
    _fireImageSetChanged(oldImageSet, imageSet);
  }

  /** Set the label of this page. */
  public void setLabel(String label)
  {
    // Used to decide whether accessible data changed.
    
    AccessibleContext accessible = _accessibleContext;

    // The old name and label are read before the item is updated, so the comparisons below see the
    // earlier values.
    String oldAccessibleName = (accessible == null) ? 
                               null : accessible.getAccessibleName();

    String oldVisibleData = getLabel();

    _item.setLabel(label);

    // The parent is told only after the item already holds the new label.
    if (getParent() != null)
    {
      getParent()._setLabel(label, this);
    }

    if (accessible != null)
    {
/*
        If the old label and the new label are two different Strings, the
        user must hear the new visible data.
*/
      if (oldVisibleData != label)
      {
        accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                      oldVisibleData,
                                      label);
      }

      String newAccessibleName = accessible.getAccessibleName();
      

      // Compared by reference, like the label above.
      if (newAccessibleName != oldAccessibleName)
      {
        accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                      oldAccessibleName,
                                      newAccessibleName);
      }
    }
  }

  /** Set the char to bold in the label. */
  public void setMnemonicChar(char ch)
  {
    _item.setMnemonicChar(ch);

  }

  /** Set the character number to bold in the label. */
  public void setMnemonicIndex(int i)
  {
    _item.setMnemonicIndex(i);
  }

  /**
   * Sets the content component on this page and fires the
   * accessibility child events.
   *
   * @param content the component which occupies the associated panel
   * area of the TabPanelPage.
   *
   * @see #getContent
   */
  protected void setPageContent(Component content)
  {
    // Setting the same reference again is a no-op and fires no child events.
    Component previous = _content;
    
    if (previous != content)
    {
      AccessibleContext accessible = _accessibleContext;

      // The old content loses its accessible parent and a removal event is fired before the field
      // changes. The add event follows only after the new content is stored.
      if (accessible != null)
      {
        if (previous instanceof Accessible)
        {
          ((Accessible)previous).getAccessibleContext().setAccessibleParent(null);
          accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                                        previous,
                                        null);
        }
      }

      _content = content;

      if (accessible != null)
      {
        if (content instanceof Accessible)
        {
          ((Accessible)content).getAccessibleContext().setAccessibleParent(this);
          accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                                        null,
                                        content);
        }
      }
    }
  }

  /** Sets the TabPanel that this page belongs to. */
  void setParent(TabPanel parent)
  {
    // Package-private, so only this package can reassign the owning panel.
    _parentTabPanel = parent;
  }



  /** Select this page to show its content. */
  public void setSelected(boolean selected)
  {
    _item.setSelected(selected);
    // Only selecting asks the parent to redisplay contents; deselecting just updates the tab.
    if (selected && (getParent() != null))
      getParent()._displaySelectedContents();
  }



  /** Makes this page visible (or invisible). */
  public void setVisible(boolean visible)
  {
    // Nothing happens when visibility is unchanged, so the parent is not notified.
    if (visible != isVisible())
    {
      _item.setVisible(visible);
      TabPanel parent = getParent();
      
      if (parent != null)
        parent.__fireVisibleDataChanged();

      AccessibleContext accessible = _accessibleContext;

      if (accessible != null)
      {
        accessible.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                                       (visible ? 
                                         null :
                                         AccessibleState.VISIBLE),
                                       (visible ? 
                                         AccessibleState.VISIBLE :
                                         null));
      }
    }
  }

}
