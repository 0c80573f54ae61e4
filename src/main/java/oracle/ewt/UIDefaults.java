package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageFilter;
import java.beans.PropertyChangeListener;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;

/**
 * This is a utility class providing a default UI
 */

public abstract class UIDefaults
{

  ///////////////////////////////////////////////////////////
  //
  // Data members
  //
  ///////////////////////////////////////////////////////////

  // Object which represents NULL object
  protected static final Object NULL_OBJECT = new Object();


  ///////////////////////////////////////////////////////////
  //
  // Object get and put
  //
  ///////////////////////////////////////////////////////////

  /**
   * This method returns the value associated with the key.
   * If the default value is an Deferred Value, or the value
   * is a Deferred Value, then this method resolves these in
   * accordance with Deferred Value semantics
   *
   * @param key an object denoting the default
   *
   */
  public final Object get(Object key, UIDefaults defaults)
  {
    // Only here is NULL_OBJECT turned back into null. Callers of getValue see the sentinel itself.
    Object value = getValue(key, defaults);

    // Decode NULL Object
    if (value == NULL_OBJECT)
      value = null;

    return value;
  }

  /**
   * This method returns the value associated with the key.
   * If the default value is an Deferred Value, or the value
   * is a Deferred Value, then this method resolves these in
   * accordance with Deferred Value semantics
   *
   * @param key an object denoting the default
   *
   */
  public final Object get(Object key)
  {
    return get(key, this);
  }

  /**
   * This method sets the key default to value.
   *
   * @param key an object denoting the default
   * @param value an object denoting the value
   */
  public final Object put(Object key, Object value)
  {
    // Encode NULL Object
    if (value == null)
      value = NULL_OBJECT;

    // A null value is stored as NULL_OBJECT, so the subclass storage never receives null, and a
    // key set to null stays distinguishable from a key that was never set. The returned previous
    // value comes straight from putValue, without the decoding that get applies.
    return putValue(key, value);
  }

  /**
   * This method registers a listener for changes to the defaults.
   *
   * @param listener the listener to be notified of changes
   */
  public abstract void addPropertyChangeListener(PropertyChangeListener listener);


  /**
   * This method de-registers a listener for changes to the defaults.
   *
   * @param listener the listener to be removed
   */
  public abstract void removePropertyChangeListener(PropertyChangeListener listener);

  /**
   * This method imports a set of named (String) objects.  This
   * method should only be called using literals.
   *
   * @param defaults an array of identifier-value pairs (the array is sequential)
   */
  public synchronized void putDefaults(Object[] defaults)
  {
    // Entries alternate key then value, so the length must be even. An odd length throws
    // ArrayIndexOutOfBoundsException after all earlier pairs are already stored. Null values are
    // allowed and are encoded through put.
    for (int i = 0; i < defaults.length; i+=2)
      put(defaults[i], defaults[i+1]);

    // One change event covers the whole batch. It fires after every pair is stored, with null old
    // and new values.
    firePropertyChange("UIDefaults", null, null);
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the Font default value if any, null otherwise
   */
  public Font getFont(Object key)
  {
    Object value = get(key);

    // A value of another type is reported as null, exactly like a missing key. The other typed
    // getters below follow the same rule.
    return (value instanceof Font)
           ? (Font) value
           : null;
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the Color default value if any, null otherwise
   */
  public Color getColor(Object key)
  {
    Object value = get(key);

    return (value instanceof Color)? (Color) value : null;
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the Image default value if any, null otherwise
   */
  public Image getImage(Object key)
  {
    Object value = get(key);

    return (value instanceof Image)? (Image) value : null;
  }

  public ImageSet getImageSet(Object key)
  {
    Object value = get(key);

    return (value instanceof ImageSet)? (ImageSet) value : null;
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the String default value if any, null otherwise
   */
  public String getString(Object key)
  {
    Object value = get(key);

    return (value instanceof String)? (String) value : null;
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the Painter default value if any, null otherwise
   */
  public Painter getPainter(Object key)
  {
    Object value = get(key);

    return (value instanceof Painter)? (Painter) value : null;
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the BorderPainter default value if any, null otherwise
   */
  public BorderPainter getBorderPainter(Object key)
  {
    Object value = get(key);

    return (value instanceof BorderPainter)? (BorderPainter) value : null;
  }

  /**
   * This method obtains the value associated with the default.
   *
   * @param key an object denoting the default
   *
   * @returns the ImageFilter default value if any, null otherwise
   */
  public ImageFilter getImageFilter(Object key)
  {
    Object value = get(key);

    return (value instanceof ImageFilter)? (ImageFilter) value : null;
  }

  /**
   * This method obtains the UI for the component in accordance with
   * the component's UIClassID.
   */
  public ComponentUI getUI(LWComponent target)
  {
    Object uiClassID = target.getUIClassID();
    // The entry for the component's UIClassID must be a UIInstantiator. Any other type throws
    // ClassCastException, and a missing entry throws NullPointerException. The ID is passed on, so
    // one instantiator can serve several IDs.
    return ((UIInstantiator) get(uiClassID)).getComponentUI(target, uiClassID);
  }

  ///////////////////////////////////////////////////////////
  //
  // UIDefaults DeferredValue
  //
  ///////////////////////////////////////////////////////////

  public interface DeferredValue
  {
    /**
     * This method creates a value of the Deferred Value
     *
     * @param defaults the default object
     * @param key the key identifying the deferred value
     *
     * @returns a created value; null if there should be no value
     */
    Object createValue(UIDefaults defaults, Object key);

    /**
     * This method returns true if the Deferred Value is to be
     * considered a DYNAMIC DeferredValue.  A <em>dynamic
     * deferred Deferred Value</em> is one in which <code>createValue()</code>
     * should be called for each default request.
     */
    boolean isValueDynamic();
  }

  ///////////////////////////////////////////////////////////
  //
  // Subclass Functionality
  //
  ///////////////////////////////////////////////////////////

  /**
   * This method returns the value associated with the key.
   *
   * @param key an object denoting the default
   */
  protected abstract Object getValue(Object key, UIDefaults defaults);

  /**
   * This method returns sets the default associated with the key.
   *
   * @param key an object denoting the default
   * @param value the default value
   */
  protected abstract Object putValue(Object key, Object value);

  /**
   * This method fires off a property change.
   *
   * @param propertyName a name
   * @param oldValue the old value
   * @param newValue the new value
   */
  protected abstract void firePropertyChange(String propertyName,
                                             Object oldValue,
                                             Object newValue);
}
