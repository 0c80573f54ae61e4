package oracle.forms.beans;

import java.beans.IndexedPropertyDescriptor;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
  The IndexedPropertyPM enables access to indexed properties of
  JavaBeans. PropertyManager objects for indexed properties
  manage a reference to a PropertyManager that tracks the current
  index. 

  <p>
  When a property is set, the value is set in
  the indexed property specified by the current index. The current
  index is then incremented.
  <p>

  When a property is read, the value is fetched from the indexed
  property specified by the current index. The current index is
  not affected. 

 */

public class IndexedPropertyPM extends PropertyManager
{
  private Method mRead;
  private Method mWrite;
  private PropertyManager mIndexPM;
  
  public IndexedPropertyPM( BeanManager manager,  
    IndexedPropertyDescriptor descriptor,
    PropertyManager indexPM, Class encoder)
  {
    super(manager, encoder);
    //
    // Get the PropertyManager for current index. Used to read and 
    // increment current index
    //
    mIndexPM = indexPM;
    mRead = descriptor.getIndexedReadMethod();
    mWrite = descriptor.getIndexedWriteMethod();
  }
  
  public Object getProperty()
  {
    try
    {
      
      // The index comes from the shared index manager. Reading never advances it.
      Integer index = (Integer) mIndexPM.getProperty();
      Object args[] = new Object[1];
      args[0] = index;
      return mRead.invoke(getManager().getBean(), args);
    }
    catch( Exception e )
    {
      // Any failure returns null, including a null index, a missing read method or an exception
      // from the bean.
      return null;
    }
  }
  
  public boolean setProperty(Object value)
  {
    
    try
    {
      Integer indexInt = (Integer) mIndexPM.getProperty();
      // Unlike getProperty, a missing index defaults to 0, so the first write goes to element 0.
      if( indexInt == null)
      {
        indexInt = new Integer(0);
      }
      
      Object args[] = new Object[2];
      args[0] = indexInt; 
      args[1] = value;
      getManager().log("    Invoking "+mWrite.getName());
      mWrite.invoke(getManager().getBean(), args);
      //
      // Increment current index
      //
      mIndexPM.setProperty(new Integer(indexInt.intValue()+1));
      return true;
    }
    catch( Exception e )
    {
      getManager().error("    Method invocation failed for "+(mWrite == null ? null : mWrite.getName())+" "+e);
      return false;
    }
    
  }

}
