package oracle.ewt.lwAWT.lwText.displayFilter;

/**
 * Shows each character of a text as one echo character, as a password
 * field does.
 */
public class CharEchoFilter
{
  public CharEchoFilter(char echoChar)
  {
    _echoChar = echoChar;
  }

  public char getEchoChar()
  {
    return _echoChar;
  }

  /**
   * Returns the text to show for the text: the echo character as many
   * times as the text is long.
   */
  public String getDisplayString(String text)
  {
    char[] echo = new char[text.length()];

    for (int i = 0; i < echo.length; i++)
      echo[i] = _echoChar;

    return new String(echo);
  }

  private char _echoChar;
}
