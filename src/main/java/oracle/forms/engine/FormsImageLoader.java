package oracle.forms.engine;

import java.applet.Applet;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * Loads the images used by the Forms client.<br>
 * <br>
 * There are three types of images: custom, default and external.<br>
 * <br>
 * Custom images are built from the icon path and icon extension read from the registry and are
 * resolved against the image base (the applet's code base or document base).<br>
 * <br>
 * Default images are the known standard icons; they are loaded from "oracle/forms/icons/" below
 * the applet's code base. Loading goes through the applet, so setApplet must be called first.<br>
 * <br>
 * External images are names that already end in ".gif" or ".jpeg"; only the icon path is prepended.<br>
 * <br>
 *
 */

public final class FormsImageLoader
{
	private static URL sImageBase;
	private static String sImagePath      = "";
	private static String sImageExtension = "";
	private static Applet sApplet;
        /**
	 * sImages is a static array - does the list of known standard image names
	 */
	private static String[] sImages =
	{
		"badimage", "canqry",   "copy",      "cut",     "delrec",
		"ellipsis", "entqry",   "exeqry",    "exit",    "frame" ,
		"help",     "insrec",   "lockrec",   "nxtblk",  "nxtrec",
		"paste",    "print",    "prvblk",    "prvrec",  "pset",
		"save",     "splash",   "bgnd" ,      "oracle_logo" 
	};
 	/**
	 * sDefaultImages is a static field -- used to keep track of whether requested image is default image
	 */
	private static Vector sDefaultImages;

	/**
	 * sInstance is a static field -- holds FormsImageLoader 
	 */
	private static FormsImageLoader sInstance = new FormsImageLoader();

	private FormsImageLoader()
	{
		;
	}

	/**
	 * Fetches and returns a custom or external image, depending on whether the
	 * name contains the image extension.
	 *
	 * @param   aName java.lang.String
	 * @return  java.awt.Image
	 */
	public static Image getCustomImage(String aName)
	{
		String name;
		// The suffix test ignores case and knows only .gif and .jpeg. For example, with path
		// "icons/" and extension ".gif", "save" becomes "icons/save.gif", while "a.GIF" becomes
		// "icons/a.GIF".
		if (aName.toLowerCase().endsWith(".gif") || aName.toLowerCase().endsWith(".jpeg")) // external image
			name = sImagePath + aName;
		else name = sImagePath + aName + sImageExtension; // custom image
		// sImageBase is set only by setApplet, and loading goes through sApplet, so setApplet must
		// be called before this.
		return loadFormsImage(sImageBase, name);
	}

	/**
	 * Fetches and returns a default image
	 *
	 * @param   aName java.lang.String
	 * @return  java.awt.Image
	 */
	public static Image getDefaultImage(String aName)
	{
		String    name;
		URL imageURL;
		if (FormsImageLoader.isDefaultImage(aName))
		{
			// Standard icons always resolve against the code base, whatever the imageBase
			// parameter says.
			imageURL = sApplet.getCodeBase();
			name     = "oracle/forms/icons/" + aName + ".gif"; // default image
		}
		else
		{
			name     = sImagePath + aName + sImageExtension; // custom image
			imageURL = sImageBase;
		}
		return loadFormsImage(imageURL, name);
	}

	/**
	 * Checks if a given image is a default image. This method is called by getDefaultImage to determine the image to
	 * load
	 *
	 * @param   aName java.lang.String
	 * @return  boolean
	 */
	private static boolean isDefaultImage(String aName)
	{
		if (sDefaultImages == null)
		{
			// Built once from sImages. The lookup is an exact, case-sensitive match.
			sDefaultImages = new Vector(sImages.length);

			// initialize
			for (int i = 0; i < sImages.length; i++)
			{
				sDefaultImages.addElement(sImages[i]);
			}
		}
		return sDefaultImages.contains(aName);
	}

	/**
	 * Loads the images
	 *
	 * @param   base java.net.URL
	 * @param   aName java.lang.String
	 * @return  java.awt.Image, or null if the URL is malformed
	 */
	private static Image loadFormsImage(URL base, String aName)
	{
		Image resultURL;

		try
		{
			// A relative name resolves against base. Applet.getImage returns at once and the image
			// data loads later.
			URL imageURL = new URL(base, aName);

			resultURL = sApplet.getImage(imageURL);
		}
		catch (MalformedURLException mue)
		{
			resultURL = null;
		}

		return resultURL;
	}

	/**
	 *  For image loading through the applet the static variable for the applet must be
	 * set using this static method
	 *
	 * @param   anApplet java.applet.Applet
	 * @return  oracle.forms.engine.FormsImageLoader
	 */
	public static FormsImageLoader setApplet(Applet anApplet)
	{
		// A null applet leaves the earlier applet and base in place, and the singleton is still
		// returned.
		if (anApplet != null)
		{
			sApplet = anApplet;
			String imageBase = sApplet.getParameter("imageBase");

			// is the base specifier a code base or the document base
			if ((imageBase != null) && imageBase.equalsIgnoreCase("codebase"))
			{
				sImageBase = sApplet.getCodeBase();
			}
			else
			{
				sImageBase = sApplet.getDocumentBase();
			}
		}

		return sInstance;
	}
	

	/**
	 * Reads the image path and extension from the registry. If no extension
	 * is found, ".gif" is used.
	 *
	 * @param   aRegistry oracle.forms.engine.Registry
	 * @return  void
	 */
	public static void setRegistry(Registry aRegistry)
	{
		// A null registry keeps the earlier path and extension, which start as empty strings.
		if (aRegistry != null)
		{
			sImagePath = aRegistry.getEntry("icons", "iconpath");
			if (sImagePath == null)
			{
				sImagePath = "";
			}

			// A trailing slash is added so names append as a path segment, for example "icons"
			// becomes "icons/".
			if ((sImagePath != null) && !sImagePath.equals("") && !sImagePath.endsWith("/"))
			{
				sImagePath += "/";
			}

			sImageExtension = aRegistry.getEntry("icons", "iconextension");

			// A missing or empty extension becomes ".gif", and "png" becomes ".png".
			if ((sImageExtension != null) && !sImageExtension.equals(""))
			{
				if (!sImageExtension.startsWith("."))
				{
					sImageExtension = "." + sImageExtension;
				}
			}
			else
			{
				sImageExtension = ".gif";
			}
		}
	}
}
