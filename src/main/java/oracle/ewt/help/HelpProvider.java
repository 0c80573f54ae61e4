package oracle.ewt.help;

/**
 * Shows help topics from help books; the program supplies one to the
 * HelpCapable objects (setHelpProvider) or as the default.
 */
public abstract class HelpProvider
{
  /**
   * Shows the topic of the help book.
   */
  public abstract void showHelp(Object helpBook, String helpTopic);
}
