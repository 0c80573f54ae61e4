package oracle.ewt.laf.basic;

import java.lang.reflect.Method;

import oracle.ewt.UIDefaults;

/**
 * Provides a mechanism for late-instantiating resources.
 */
public class StringInstantiator
  implements UIDefaults.DeferredValue
{

  /**
   * Constructor that allows instantiation.
   *
   * @param instantiationString A string used to instantiate the resource on demand.
   * A simple value, such as just a class name, is assumed to have an "instantiate" method that
   * has a signature acceptable to this class. A more complex value of
   * <b>someclass#mymethod|arg</b> will cause "mymethod" to be invoked with an argument of "arg".
   * @param isDynamic Pass true to designate the cached result of the resource as being
   * dynamically generated; false if the result of the instantiation is a static cachable resource
   */
  public StringInstantiator(String instantiationString, boolean isDynamic) {
    _instantiationString = instantiationString;
    _isValueDynamic = isDynamic;
  }

  /**
   * Parses "class#method|argument". The argument follows the last '|', and the method follows the
   * first '#' before it. For example, "a.B#make|x" calls a.B.make with "x". Without '|', the
   * argument is null, and without '#', the method is "instantiate".
   */
  public Object createValue(UIDefaults defaults, Object defaultValue) {
    Object result = null;

    String str = _instantiationString;

    int argDelim = str.lastIndexOf('|');
    String className=str;
    String argument = null;
    if (argDelim != -1) {
      className = str.substring(0, argDelim);
      argument = str.substring(argDelim+1);
    }

    String methodName = "instantiate";

    // See if we have a method argument in the class name
    int methodDelim = className.indexOf('#');
    if (methodDelim != -1) {
      methodName = className.substring(methodDelim + 1);
      className = className.substring(0, methodDelim);
    }

    Class theClass = null;
    try {
      // Null is the fallback value indicator for the caller.
      theClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
      // return the fallback value indicator
      return null;
    }

    try {
      // The method must be public, static and take (UIDefaults, Object, String). It is invoked
      // with no target object.
      Method m = theClass.getMethod(methodName,
        new Class[] {
          uiDefaultsClass != null ? uiDefaultsClass : (uiDefaultsClass=loadClass("oracle.ewt.UIDefaults")),
          objectClass != null ? objectClass : (objectClass=loadClass("java.lang.Object")),
          stringClass != null ? stringClass : (stringClass=loadClass("java.lang.String"))
        }
      );
      result = m.invoke(null, new Object[] {defaults, defaultValue, argument});
    }
    catch (NoSuchMethodException e) {
      // if we can't find the method, return null
    }
    catch (Throwable e) {
      // any other failure also yields null
    }

    // Any failure to find or run the method, including errors it throws, yields null.
    return result;
  }

  public boolean isValueDynamic() {
    return _isValueDynamic;
  }

  private String _instantiationString;
  private boolean _isValueDynamic;

  /**
   * Turns a missing core class into an error rather than a checked exception.
   */
  static Class loadClass (String fullyQualifiedClassName) {
    try {
      return Class.forName(fullyQualifiedClassName);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * These are filled lazily on first use. Concurrent first calls only repeat the same lookup.
   */
  static Class uiDefaultsClass, objectClass, stringClass;

}
