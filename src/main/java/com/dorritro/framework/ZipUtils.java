package com.dorritro.framework;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Unpacks zips from assets or files, and packs files or folders into a zip.
 */
public class ZipUtils {

    /**
     * Unpacks the asset zip into outputDirectory (created if missing).
     *
     * @param isReWrite true to overwrite files that already exist
     * @return true when the whole archive was read
     */
    public static boolean unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            unZip(in, new File(outputDirectory), isReWrite, null);
        }
        return true;
    }

    /**
     * Unpacks the zip file into folder, overwriting existing files.
     *
     * @param keyword only entries whose name contains it are unpacked; null or empty for all
     * @return true when the whole archive was read
     */
    public static boolean unZip2Folder(String zipPath, String folder, String keyword) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            unZip(in, new File(folder), true, keyword);
        }
        return true;
    }

    private static void unZip(InputStream in, File outDir, boolean isReWrite, String keyword) throws IOException {
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        String outPath = outDir.getCanonicalPath() + File.separator;
        // Names flagged as UTF-8 are read as UTF-8; ISO-8859-1 reads any other name byte for byte
        // instead of failing on it.
        ZipInputStream zis = new ZipInputStream(in, StandardCharsets.ISO_8859_1);
        byte[] buffer = new byte[64 * 1024];
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            String name = entry.getName();
            File file = new File(outDir, name);
            // Entries that would land outside the output directory ("../") are skipped.
            if (!file.getCanonicalPath().startsWith(outPath)) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !name.contains(keyword)) {
                continue;
            }
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            if (file.exists() && !isReWrite) {
                continue;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = zis.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
        }
        zis.close();
    }

    /**
     * Packs srcPath into the zip zipPath (replaced if it exists). A folder is packed with its
     * contents at the root of the zip; a single file as one entry.
     */
    public static void zipFolder(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        if (!src.exists()) {
            throw new IOException("No such file: " + srcPath);
        }
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // The zip may be written inside the folder it packs: leave it out.
                        if (!child.getCanonicalPath().equals(zipFile.getCanonicalPath())) {
                            addEntry(zos, child, child.getName());
                        }
                    }
                }
            } else {
                addEntry(zos, src, src.getName());
            }
        }
    }

    /**
     * Packs the native engine's log folder into the zip zipPath, as zipFolder does.
     */
    public static void zipSoLogFolder(String srcPath, String zipPath) throws IOException {
        zipFolder(srcPath, zipPath);
    }

    private static void addEntry(ZipOutputStream zos, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            zos.putNextEntry(new ZipEntry(entryName + "/"));
            zos.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(zos, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        }
        zos.closeEntry();
    }
}
