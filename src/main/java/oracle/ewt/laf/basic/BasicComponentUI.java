package oracle.ewt.laf.basic;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Base class of the UI delegates that keep no state of a component, so that
 * one of them serves all the components of a look and feel.
 */
public abstract class BasicComponentUI extends AbstractComponentUI
{
  public BasicComponentUI(LWComponent component)
  {
    super(component);
  }
}
