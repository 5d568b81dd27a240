/*
 * Orders File objects by last-modified time, oldest first, for raw Comparator sorts; the owning
 * cache is only stored.
 */
package imagehandler;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator 
{

    final ImageFileCache owner;
 
    FileModifiedComparator(ImageFileCache imageFileCache)
    {
            owner = imageFileCache;
    }

    public int compareByModified(File lhs, File rhs) 
    {
        // Compares the long timestamps directly rather than subtracting them, so the int result
        // cannot overflow.
        return lhs.lastModified() > rhs.lastModified() ? 1 : lhs.lastModified() == rhs.lastModified() ? 0 : -1;
    }
    
    @Override
    public int compare(Object lhs, Object rhs) 
    {
        return compareByModified((File) lhs, (File) rhs);
    }
            
}
