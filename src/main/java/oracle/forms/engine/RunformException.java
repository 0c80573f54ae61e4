/*
 * Checked exception for Runform failures, with or without a message.
 */
package oracle.forms.engine;

public class RunformException extends Exception
{
   public RunformException()
   {
   }

   public RunformException(String s)
   {
      super(s);
   }

}
