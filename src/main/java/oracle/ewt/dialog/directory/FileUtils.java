package oracle.ewt.dialog.directory;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A non-instantiable helper around <tt>java.io.File</tt>, which adds extra
 * functionality to deal with troublesome Windows directories.
 */
class FileUtils
{
  /**
   * The constructor is private and no static member creates an instance, so every method is called
   * on the class itself.
   */
  private FileUtils ()
  {
    // nobody touches me
  }

  /**
   * Do two File objects represent the same <code>java.io.File</code> directory?
   *
   * @param file1 the first <code>java.io.File</code>
   * @param file2 the second <code>java.io.File</code>
   * @return is the first directory the same as the second?
   */
  public static boolean areDirectoriesEqual (File file1, File file2)
  {
    // A match here is final. A mismatch may still be the same directory written differently, which
    // the steps below test.
    if (file1.equals(file2))
    {
      return true;
    }
    // Comparison works on strings only and resolves no path, so relative and absolute forms of one
    // directory compare unequal.
    String path1 = _removeTrailingSeparator(file1.getPath());
    String path2 = _removeTrailingSeparator(file2.getPath());
    if (path1.equals(path2))
    {
      return true;
    }
    // see if we are dealing with Windows paths with different cases
    if (_isWindowsDirectory(path1) && _isWindowsDirectory(path2))
    {
      // Only paths of the same length can match. The drive letter is compared ignoring case and
      // the rest exactly, so "c:\Temp" equals "C:\Temp" but "C:\temp" does not.
      int length1 = path1.length();
      if (length1 == path2.length())
      {
        // we compare the first letters case insensitively, but the rest
        // case sensitively (note we only allow single letter Windows roots; we
        // do not support UNC paths)
        return (path1.regionMatches(true, 0, path2, 0, 1) &&
                path1.regionMatches(false, 1, path2, 1, length1 - 1));
      }
    }
    return false;
  }

  /**
   * Return the name of a directory.
   *
   * @param fileObj the <tt>java.io.File</tt>
   * @return       the name of the directory
   */
  public static String getName (File fileObj)
  {
    String path = fileObj.getPath();
    String name;
    // Strip the separator first, so the name comes from the last real component rather than from
    // an empty tail.
    if (__hasTrailingSeparator(path))
    {
      String newPath = _removeTrailingSeparator(path);
      name = (new File(newPath)).getName();
    }
    else
    {
      name = fileObj.getName();
    }
    return name;
  }

  /**
   * Return the parent directory of a path.  If the path has a trailing
   * slash, it will still return the actual parent, not that component of the
   * path.  This is different from the default behavior of
   * <code>java.io.File</code>.
   *
   * @param file the <tt>java.io.File</tt>
   * @return       the parent path name or null if no parent
   * exists
   */
  public static String getParent (File file)
  {
    String path = file.getPath();
    String parent;
    // Stripping the separator first gives a path with a trailing separator the same parent as the
    // path without it.
    if (__hasTrailingSeparator(path))
    {
      String newPath = _removeTrailingSeparator(path);
      parent = (new File(newPath)).getParent();
    }
    else
    {
      parent = file.getParent();
    }
    return parent;

  }

  /**
   * Is the <tt>java.io.File</tt> a directory.  This is different from the
   * default behavior of <code>java.io.File</code>, as a path without a
   * trailing slash is also checked with one added.  This means that drives
   * of Windows paths are considered to be directories.
   *
   * @param file the <tt>java.io.File</tt>
   * @return       <tt> true</tt> if and only if the file specified
   * by this <tt>java.io.File</tt> exists and is a directory; <tt>false</tt>
   * otherwise
   */
  public static boolean isDirectory (File file)
  {
    // A missing path is never reported as a directory, even if it looks like a drive.
    if (file.exists())
    {
      if (file.isDirectory())
      {
        return true;
      }
      else
      {
        String path = file.getPath();
        // Retry with a separator appended, for example "C:" checked again as "C:\", for drive
        // roots that report false without one.
        if (!__hasTrailingSeparator(path))
        {
          String newPath = __addTrailingSeparator(path);
          return (new File(newPath)).isDirectory();
        }
      }
    }
    return false;

  }

  /**
   * Return the contents of a <tt>java.io.File</tt> directory.  This is
   * different from the default behavior of <code>java.io.File</code>,
   * as Windows drives will return a list of contents, even though the paths
   * don't have trailing slashes.
   *
   * @param file the <tt>java.io.File</tt>
   * @return       A list of file names
   * or <tt>null</tt> if this file is not a directory.
   * @param   filter  A filter for the names
   */
  public static String[] list (File file, FilenameFilter filter)
  {
    String[] listing = file.list(filter);
    // An empty array also triggers the retry, because a drive in the wrong separator form can list
    // as empty instead of null. A drive directory that really is empty is listed twice.
    if (listing == null || listing.length == 0)
    {
      String path = file.getPath();
      // if this happens to be a Windows root, correct the slash at the end
      if (_isWindowsDirectory(path))
      {
        // Toggle the separator, so "C:" becomes "C:\" and "C:\" becomes "C:". The retry's result,
        // possibly null, is returned as is.
        String newPath = (__hasTrailingSeparator(path)) ?
          _removeTrailingSeparator(path) : __addTrailingSeparator(path);
        listing = (new File(newPath)).list(filter);
      }
    }
    return listing;
  }

  /**
   * Add the default separator character to the end of a path.
   *
   * @param path the <tt>java.io.File</tt> path
   * @return the path with a trailing separator, if necessary
   */
  static String __addTrailingSeparator (String path)
  {
    if (!__hasTrailingSeparator(path))
    {
      return path + File.separatorChar;
    }
    return path;
  }

  /**
   * Indicate if a path has a trailing slash.  A path consisting of a single
   * separator is not reported as having a trailing slash.
   *
   * @param path the <tt>java.io.File</tt> path
   * @return is there a trailing slash
   */
  static boolean __hasTrailingSeparator (String path)
  {
    int pathLength = path.length();
    // Empty and one-character paths return false, so "/" stays a root while "C:\" (length 3)
    // counts as trailing.
    if (pathLength > 1)
    {
      return path.charAt(pathLength - 1) == File.separatorChar;
    }
    // a lone separator is a root, not a trailing separator
    return false;
  }

  /**
   * Return true if the path starts with a Windows drive letter, i.e. it is
   * a drive or a directory on one.
   *
   * @param path the <tt>java.io.File</tt> path
   * @return does this path start with a Windows drive
   */
  private static boolean _isWindowsDirectory (String path)
  {
    // Any character accepted by Character.isLetter, followed by a colon, passes. Paths that start
    // with two separators never match.
    if (path.length() >= 2)
    {
      return (Character.isLetter(path.charAt(0)) &&
              path.charAt(1) == ':');
    }
    return false;
  }

  /**
   * Return true if the <tt>java.io.File</tt> is a Windows root.
   *
   * @param path the <tt>java.io.File</tt> path
   * @return is this a Windows root
   */
  static boolean __isWindowsDrive (String path)
  {
    int length = path.length();
    if (_isWindowsDirectory(path))
    {
      // "C:" and "C:\" are drives. "C:\x" is a directory on a drive but not a drive.
      return (length == 2 || (length == 3 && __hasTrailingSeparator(path)));
    }
    return false;
  }

  /**
   * Remove the trailing slash on a path, if it is there.
   *
   * @param path the <tt>java.io.File</tt> path
   * @return a path without a trailing slash
   */
  private static String _removeTrailingSeparator (String path)
  {
    if (__hasTrailingSeparator(path))
    {
      // Only one separator is removed.
      return path.substring(0, path.length() - 1);
    }
    return path;
  }
}
