/*
 * Abstract description of a file by path, directory, file, key and length, with isSameFileAs
 * deciding whether two descriptions name the same file.
 */
package app.concurrent;

import java.io.File;

public abstract class FileIdentity {
    /**
     * Returns true only if the paths are equal and not empty and this directory differs from
     * EMPTY_FILE. Then either equal File objects decide it, or the directories must match and both
     * keys must be non-null and equal. For example, matching paths and directories with both keys
     * null give false.
     */
    public final boolean isSameFileAs(FileIdentity other) {
        boolean dir2;
        if (!this.getPath().equals(other.getPath())) {
            return false;
        }
        if (this.getPath().equals("")) {
            return false;
        }
        if (this.getDirectory().equals(EMPTY_FILE)) {
            return false;
        }
        if (this.getFile().equals(other.getFile())) {
            return true;
        }
        File dir1 = this.getDirectory();
        if (!dir1.equals(other.getDirectory())) {
            return false;
        }

        String key1 = this.getKey();
        String key2 = other.getKey();

        dir2 = false;

        if (key2 != null) {
            if (key1 != null) {
                if (key2.equals(key1)) {
                    dir2 = true;
                }
            }
        }

        return dir2;
    }
    public static final File EMPTY_FILE = new File("");

    public abstract String getKey();


    public abstract int getLength();


    public abstract File getDirectory();

    public abstract File getFile();

    public abstract String getPath();
}
