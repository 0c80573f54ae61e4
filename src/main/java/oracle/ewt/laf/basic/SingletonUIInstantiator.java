package oracle.ewt.laf.basic;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

import oracle.ewt.LookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

/**
 * Makes one UI per UI class and look and feel, shared by all the
 * components that use it.  Such UIs keep no state of a component.
 */
public class SingletonUIInstantiator extends PerComponentUIInstantiator
{
  public SingletonUIInstantiator()
  {
  }

  public ComponentUI getComponentUI(LWComponent target, Object uiClassID)
  {
    Constructor constructor = getUIConstructor(target, uiClassID);

    if (constructor == null)
      return null;

    LookAndFeel lookAndFeel = target.getLookAndFeel();

    synchronized (_uis)
    {
      Hashtable uis = (Hashtable)_uis.get(lookAndFeel);

      if (uis == null)
      {
        uis = new Hashtable(3);
        _uis.put(lookAndFeel, uis);
      }

      ComponentUI ui = (ComponentUI)uis.get(constructor);

      if (ui == null)
      {
        ui = super.getComponentUI(target, uiClassID);

        if (ui != null)
          uis.put(constructor, ui);
      }

      return ui;
    }
  }

  // look and feel -> (constructor -> shared UI)
  private final Hashtable _uis = new Hashtable(3);
}
