package oracle.ewt.help;

/**
 * An object that can show help about itself: a topic from a help book,
 * through a help provider.
 */
public interface HelpCapable
{
  /**
   * Returns the help book the help is shown from; it is handed to the
   * help provider.
   */
  public Object getHelpBook();

  public String getHelpTopic();

  public HelpProvider getHelpProvider();

  /**
   * Shows the help topic of this object.
   */
  public void showHelp();
}
