package oracle.forms.engine;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * The client's registry file (applet parameter registryPath, below the code base): lines
 * section.name=value, read by getEntry(section, name), e.g. icons.iconpath=icons/.
 */
public class Registry
{
    private Properties mEntries = new Properties();

    public Registry(URL pURL) throws IOException
    {
        InputStream in = pURL.openStream();
        try
        {
            mEntries.load(in);
        }
        finally
        {
            in.close();
        }
    }

    /** @return the entry's value, or null if the registry has none */
    public String getEntry(String pSection, String pName)
    {
        return mEntries.getProperty(pSection + "." + pName);
    }
}
