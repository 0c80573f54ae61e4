package oracle.ewt.dnd;

/**
 * An exception that may be thrown in <code>dropComplete</code> or <code>getTransferable</code>, 
 * if the Drag and Drop system is in an inappropriate state.
 */
public class InvalidDnDOperationException extends IllegalStateException
{
  /**
   * Creates an instance with the standard error message.
   */
  public InvalidDnDOperationException()
  {
    this(_DEFAULT_MESSAGE);
  }

  /**
   * Creates an instance with a specific error message.
   * @param s The error message. 
   */
  public InvalidDnDOperationException(String s)
  {
      // Extends IllegalStateException, so it is unchecked and callers need not catch or declare
      // it.
      super(s);
  }

  private static String _DEFAULT_MESSAGE = "The operation requested cannot be performed by the DnD system since it is not in the appropriate state";
};
