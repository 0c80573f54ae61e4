package oracle.ewt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

public class UIInstantiator
{
  ///////////////////////////////////////////////////////////
  //
  // Static data members
  //
  ///////////////////////////////////////////////////////////

  private static final UIInstantiator _INSTANCE = new UIInstantiator();



  ///////////////////////////////////////////////////////////
  //
  // Constructor
  //
  ///////////////////////////////////////////////////////////

  protected UIInstantiator()
  {
  }

  /**
   * This method returns the shared UI-Instantiator
   */
  public static UIInstantiator getUIInstantiator()
  {
    return _INSTANCE;
  }


  ///////////////////////////////////////////////////////////
  //
  // UI public access
  //
  ///////////////////////////////////////////////////////////

  /**
   * This method obtains the UI definition of a component.
   *
   * @param target the vicarious peer
   * @param uiClassID Object implementing the UI Class ID
   */
  public ComponentUI getComponentUI(LWComponent target, Object uiClassID)
  {
    ComponentUI componentUI = null;
    Constructor constructor;

    constructor = getUIConstructor(target, uiClassID);

    if (constructor != null)
      componentUI = _createComponentUI(target, constructor);

    return componentUI;
  }

  ///////////////////////////////////////////////////////////
  //
  // UI fetch/instantiate
  //
  ///////////////////////////////////////////////////////////

  /**
   * This method obtains the constructor for the UI Object
   *
   * @param target the vicarious peer
   * @param uiClassID Object implementing the UI Class ID
   */
  protected Constructor getUIConstructor(LWComponent target, Object uiClassID)
  {
    LookAndFeel lookAndFeel = target.getLookAndFeel();
    String s = lookAndFeel.getClass().getName();
    String prefixName, uiName = null;

    prefixName = s.substring(0, s.lastIndexOf('.') + 1);
    // The UI class is looked up in the look and feel's own package. A class a.b.FooLookAndFeel
    // whose getName() is "Foo", asked for ID "Button", gives a.b.FooButton. A class in the default
    // package gets an empty prefix, because lastIndexOf returns -1.
    uiName = prefixName + lookAndFeel.getName() + uiClassID.toString();

    Constructor constructor = null;

    try
    {
      Class cls = Class.forName(uiName);

      try
      {
        // The UI class needs a public constructor taking exactly an LWComponent. The Class object
        // is cached after the first lookup.
        constructor = cls.getConstructor(_sLWComponentClass != null
                                         ? _sLWComponentClass
                                         : (_sLWComponentClass =
                                                loadClass("oracle.ewt.lwAWT.LWComponent")));
      }
      catch (NoSuchMethodException _e)
      {
      }
    }
    catch (ClassNotFoundException _e) {}
    catch (Throwable _e)
    {
      _e.printStackTrace();
    }

    // Every failure, including a missing class or constructor, ends in null.
    return constructor;
  }

  /**
   * This method instantiates the ComponentUI object
   *
   * @param target the vicarious peer
   * @param constructor the constructor to use
   */
  private ComponentUI _createComponentUI(LWComponent target, Constructor constructor)
  {
    ComponentUI componentUI = null;

    try
    {
      // Any exception from the constructor leaves componentUI null, so getComponentUI returns
      // null.
      componentUI = (ComponentUI) constructor.newInstance(target);
    }
    catch (Throwable e)
    {
      if (e instanceof InvocationTargetException)
        e = ((InvocationTargetException) e).getTargetException();

      e.printStackTrace();
    }

    return componentUI;
  }

  static Class _sLWComponentClass;


  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch(ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
