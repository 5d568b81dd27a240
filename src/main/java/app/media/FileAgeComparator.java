/*
 * Orders File objects by last-modified time, oldest first, through the raw Comparator interface;
 * the cache passed to the constructor is kept in a final field.
 */
package app.media;

import java.io.File;
import java.util.Comparator;

class FileAgeComparator implements Comparator {

    final RecordCache myCache;
    
    FileAgeComparator(RecordCache cache) {
        super();
        this.myCache = cache;
    }

    /**
     * Returns 1, 0 or -1 as left is newer than, as old as, or older than right.
     */
    public int compareByModified(File left, File right) {

        return left.lastModified() > right.lastModified()?1:left.lastModified() == right.lastModified()?0:-1;
    
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return this.compareByModified((File)obj1, (File)obj2);
    }

}
