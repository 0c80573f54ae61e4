/*
 * Holds font attributes and builds the matching AWT Font on first request, then caches it;
 * double-checked locking on the volatile field lets concurrent callers share one Font.
 */
package oracle.forms.engine;

import java.awt.Font;

/**
 * Read-only font attributes; the AWT font is created lazily.
 *
 */
class FontEntry
{
	public final String mName;
	public final int    mSize;
	public final byte   mStyle;
	public final byte   mWeight;
	public final byte   mWidth;
	public final int    mCharset;
	private volatile Font mFont;
	private static final boolean mIsWindows;

	static
	{
		String os = System.getProperty("os.name");
		mIsWindows =  os.equals("Windows NT") || os.equals("Windows 95");
	}
 	
	public FontEntry(String name, int size, byte style, byte weight, byte width, int charset)
	{
		mName    = name;
		mSize    = size;
		mStyle   = style;
		mWeight  = weight;
		mWidth   = width;
		mCharset = charset;
	}

	public Font getFont(Runform runform)
	{
		if (mFont == null)
		{
			synchronized (this)
			{
				if (mFont == null)
				{
					String name = runform.getJavaFontName(mName);
					int jstyle = mStyle == 1 ? Font.ITALIC : Font.PLAIN;
					if (mWeight > 5)
						jstyle |= Font.BOLD;
					int size = mSize;
					if(mIsWindows)
					{
						// On Windows the size is scaled by screen resolution over 72, and adding
						// 50 rounds the later division by 100: 1000 at resolution 96 gives 1333,
						// plus 50 is 1383, so 13.
						size = (size * runform.getScreenRes()) / 72;
						size += 50;
					}
					mFont = new Font(name, jstyle, size / 100);
				}
			}
		}
		return mFont;
	}
}
