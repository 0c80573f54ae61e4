/*
 * Builds the UI delegate for a lightweight component by reflection. getUIConstructor forms a class
 * name from the package of the component's look-and-feel class, the look and feel's name and the
 * requested type, then looks up a public constructor that takes one LWComponent. getComponentUI
 * invokes that constructor with the component. One shared instance is handed out by
 * getUIInstantiator, and the LWComponent class is cached in a static field after the first lookup.
 * A missing class, a missing constructor or a failing constructor yields null rather than an
 * exception.
 */
package oracle.ewt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

public class UIInstantiator
{
  protected UIInstantiator()
  {
  }

  private ComponentUI _createComponentUI(LWComponent comp,
                                         Constructor constructor)
  {
    ComponentUI cui = null;

    try
    {
      cui = (ComponentUI)constructor.newInstance(new Object[]{comp});
    }
    catch (Throwable t)
    {
      // Unwrap the exception so the printed trace shows the constructor's own failure.
      if (t instanceof InvocationTargetException)
        t = ((InvocationTargetException)t).getTargetException();
      t.printStackTrace();
    }

    return cui;
  }

  static Class classForName(String className)
  {
    try
    { 
      return Class.forName(className); 
    }
    catch (ClassNotFoundException e)
    {
      // Inside getUIConstructor this error is caught by the Throwable handler, printed, and a null
      // constructor is returned.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public ComponentUI getComponentUI(LWComponent comp, Object type)
  {
    ComponentUI cui = null;
    Constructor constructor = getUIConstructor(comp, type);
    if (constructor != null)
      cui = _createComponentUI(comp, constructor);

    return cui;
  }

  protected Constructor getUIConstructor(LWComponent c, Object type)
  {
    LookAndFeel laf = c.getLookAndFeel();
    String lafClassName = laf.getClass().getName();
    // For example, a look-and-feel class a.b.FooLookAndFeel whose name is Foo, with type Button,
    // gives a.b.FooButton; a class with no package gives lastDot 0 and no prefix.
    int lastDot = lafClassName.lastIndexOf('.') + 1;
    String uiClassName = lafClassName.substring(0, lastDot) +
                         laf.getName() + type.toString();
    Constructor constructor = null;
    try
    {
      Class uiClass = Class.forName(uiClassName);
      try
      {
        // The LWComponent class is looked up once and stored in _lwComponentClass for later calls.
        constructor =
          uiClass.getConstructor(_lwComponentClass != null
                                   ? _lwComponentClass
                                   : (_lwComponentClass =
                                        classForName("oracle.ewt.lwAWT."+
                                                     "LWComponent")));
      }
      catch(NoSuchMethodException nsme)
      {
      }
    }
    catch(ClassNotFoundException cnfe) 
    {
    }
    catch(Throwable error)
    {
      error.printStackTrace();
    }

    return constructor;
  }

  public static UIInstantiator getUIInstantiator()
  {
    return _INSTANCE;
  }

  private static final UIInstantiator _INSTANCE = new UIInstantiator();

  // Cached reference to the LWComponent class.
  static Class _lwComponentClass;
}
