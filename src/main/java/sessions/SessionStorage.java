package sessions;

import java.io.File;

/**
 * Lays out a pack's files under one root: packs/<pack>/<versionCode>/<packVersion> for an installed
 * version and staging/<pack>/<versionCode>/<packVersion> for one being written.
 */
public final class SessionStorage {
    public final File root;

    public SessionStorage(File root) {
        this.root = root;
    }

    public File getVersionDir(String packName, int versionCode, long packVersion) {
        return new File(root, "packs/" + packName + "/" + versionCode + "/" + packVersion);
    }

    public File getStagingDir(String packName, int versionCode, long packVersion) {
        return new File(root, "staging/" + packName + "/" + versionCode + "/" + packVersion);
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
