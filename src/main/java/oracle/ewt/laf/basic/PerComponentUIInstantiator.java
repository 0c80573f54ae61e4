package oracle.ewt.laf.basic;

import java.lang.reflect.Constructor;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIInstantiator;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Makes a new UI for each component.  A look and feel that has no UI class
 * of its own for a UI class ID uses the one of the look and feel it extends:
 * a class a.b.FooLookAndFeel stands for the UI classes a.b.FooXxxUI.
 */
public class PerComponentUIInstantiator extends UIInstantiator
{
  public PerComponentUIInstantiator()
  {
  }

  protected Constructor getUIConstructor(LWComponent target, Object uiClassID)
  {
    Constructor constructor = super.getUIConstructor(target, uiClassID);
    Class lafClass = target.getLookAndFeel().getClass().getSuperclass();

    while ((constructor == null) && (lafClass != LookAndFeel.class) &&
           LookAndFeel.class.isAssignableFrom(lafClass))
    {
      String name = lafClass.getName();

      if (name.endsWith(_LOOK_AND_FEEL))
      {
        String uiName = name.substring(0, name.length() - _LOOK_AND_FEEL.length())
                        + uiClassID.toString();
        try
        {
          constructor = Class.forName(uiName).getConstructor(
                                        new Class[]{LWComponent.class});
        }
        catch (Exception e)
        {
          // no such UI class: try the next look and feel up
        }
      }

      lafClass = lafClass.getSuperclass();
    }

    return constructor;
  }

  private static final String _LOOK_AND_FEEL = "LookAndFeel";
}
