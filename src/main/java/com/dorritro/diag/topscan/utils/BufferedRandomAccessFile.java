/*
 * Wraps RandomAccessFile with one in-memory block so that reads and writes mostly touch the byte
 * array rather than the disk. seek loads the block containing a position: it writes back dirty
 * bytes first, aligns lo down to a 64K boundary, then reads from disk. read and write work inside
 * [lo, hi) and call seek again when curr runs past hi. flushBuffer writes buff back from lo up to
 * curr, and diskPos tracks the real file pointer so a redundant super.seek is skipped.
 */
package com.dorritro.diag.topscan.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class BufferedRandomAccessFile
        extends RandomAccessFile {
    private String path;    // 文件名
    /*
    * 为提高效率，将对文件的存取转换为块操作，
    * 为此提供了一个与要读取文件实际映射的字节数组buff[]。
    * */

    static final int LOG_BUFF_SZ = 16;// 读文件时的缓冲区长度定义为2的16次方
    public static final int BUFF_SZ = (1 << LOG_BUFF_SZ);// 2的16次方==65536==64*1024==64K(KB)
    static final long BUFF_MASK = ~(((long) BUFF_SZ) - 1L);// 0xffffffffffff0000;对操作文件位置取for mod运算的屏蔽数(操作文件位置为缓冲区的起始位置)

    /*
    * 四个变量curr, lo, hi, maxHi描述缓冲区的位置。
curr是当前读写的位置，lo—hi是buff[]各位存放的文件起始、结束的位置，当然其指针也是lo<=curr<=hi。
maxHi是当前文件可触及的最大（扩展后）的hi值。
    * */

    private boolean hiteof;    // 是否已读至文件尾
    private long curr;    // 当前文件读写位置，其位置完全看作在一个连续的、无缓冲的读写条件下得到的
    private long lo, hi;    // lo，hi指定缓冲区在文件中的起始、终止位置

    private byte buff[];    // 缓冲区对应文件的字节数组

    private boolean dirty;    // 标记写缓冲区有否写新的内容，如果有，则在刷新缓冲区时向实际文件写文件

    private long maxHi;    // 扩展(应写)文件的上限
    private boolean syncNeeded;    // 与dirty类似，写入后置为true，sync()后清除

    private long diskPos;    // 文件在磁盘上的实际指针位置

    public BufferedRandomAccessFile(File file, String mode)
            throws IOException {
        this(file, mode, 0);
    }

    public BufferedRandomAccessFile(File file, String mode, int bufSize)
            throws IOException {
        super(file, mode);
        this.path = file.getAbsolutePath();
        init(bufSize);
    }

    public BufferedRandomAccessFile(String name, String mode)
            throws IOException {
        this(name, mode, 0);
    }

    public BufferedRandomAccessFile(String name, String mode, int bufSize)
            throws FileNotFoundException {
        super(name, mode);
        this.path = name;
        init(bufSize);
    }

    /**
     * The buffer is never smaller than BUFF_SZ; a bufSize of 0 or anything up to 65536 gives 65536
     * bytes.
     */
    private void init(int bufSize) {
        this.dirty = false;
        this.hi = (this.lo = this.curr = 0L);
        this.buff = ((bufSize > BUFF_SZ) ? new byte[bufSize] : new byte[BUFF_SZ]);
        this.maxHi = BUFF_SZ;
        this.hiteof = false;
        this.diskPos = 0L;
    }

    /**
     * force(true) pushes both file content and metadata to storage. It runs only if something was
     * written since the last sync.
     */
    public void sync()
            throws IOException {
        if (this.syncNeeded) {
            flush();
            getChannel().force(true);
            this.syncNeeded = false;
        }
    }

    /**
     * The buffer is dropped after the final flush, so any later read or write throws
     * NullPointerException.
     */
    public void close()
            throws IOException {
        flush();
        this.buff = null;
        super.close();
    }

    public void flush()
            throws IOException {
        flushBuffer();
    }

    /**
     * Writes only buff[0 .. curr-lo), not up to hi. That is why seek flushes before moving curr
     * backwards inside the buffer.
     */
    private void flushBuffer()
            throws IOException {
        if (this.dirty) {
            if (this.diskPos != this.lo) {
                super.seek(this.lo);
            }
            int i = (int) (this.curr - this.lo);
            super.write(this.buff, 0, i);
            this.diskPos = this.curr;
            this.dirty = false;
        }
    }

    /**
     * Keeps reading until the buffer is full or super.read reports end of file. Each pass reads
     * into the unfilled tail: offset readBytes, length i, the space left.
     */
    private int fillBuffer()
            throws IOException {
        int readBytes = 0;
        int i = this.buff.length;
        for (; ; ) {
            int j = super.read(this.buff, readBytes, i);
            if (j < 0) {
                break;
            }
            readBytes += j;
            i -= j;
            if (i <= 0) {
                break;
            }
        }
        if (readBytes < 0) {
            this.hiteof = (readBytes < this.buff.length);
            if (this.hiteof) {
                Arrays.fill(this.buff, readBytes, this.buff.length, (byte) -1);
            }
        }
        // The disk pointer moved forward by exactly the bytes read.
        this.diskPos += readBytes;
        return readBytes;
    }

    /**
     * Any position outside [lo, hi) reloads the buffer. For example, pos 70000 gives lo 65536 and
     * maxHi 65536 plus the buffer length, and curr then sits 4464 bytes into buff.
     */
    public void seek(long pos)
            throws IOException {
        if ((pos >= this.hi) || (pos < this.lo)) {
            flushBuffer();
            this.lo = pos & BUFF_MASK;
            this.maxHi = (this.lo + this.buff.length);
            if (this.diskPos != this.lo) {
                super.seek(this.lo);
                this.diskPos = this.lo;
            }
            int nread = fillBuffer();
            this.hi = (this.lo + nread);
        } else {
            long oldPos = this.curr - this.lo;
            long newPos = pos - this.lo;
            // Moving back would shrink curr-lo, and the dirty bytes past the new curr would never
            // reach disk, so they are written first.
            if (newPos < oldPos) {
                flushBuffer();
            }
        }
        this.curr = pos;
    }

    /**
     * Counts bytes written at the end of the file but not yet flushed, as long as curr is at or
     * past them.
     */
    public long length()
            throws IOException {
        return Math.max(this.curr, super.length());
    }

    public int read()
            throws IOException {
        // Past the loaded data, the buffer is refilled at curr. If nothing new was read, curr
        // still equals hi and the end of the file is reported.
        if (this.curr >= this.hi) {
            if (this.hiteof) {
                return -1;
            }
            seek(this.curr);
            if (this.curr == this.hi) {
                return -1;
            }
        }
        byte res = this.buff[((int) (this.curr - this.lo))];
        this.curr += 1L;
        // The mask turns the signed byte into the 0..255 value that read() must return.
        return res & 0xFF;
    }

    public int read(byte[] buff)
            throws IOException {
        return read(buff, 0, buff.length);
    }

    public int read(byte[] b, int off, int len)
            throws IOException {
        if (this.curr >= this.hi) {
            if (this.hiteof) {
                return -1;
            }
            seek(this.curr);
            if (this.curr == this.hi) {
                return -1;
            }
        }
        // Copies only what remains in the current buffer, so a call can return fewer than len
        // bytes even before the end of the file; callers must loop.
        len = Math.min(len, (int) (this.hi - this.curr));
        int buffOff = (int) (this.curr - this.lo);
        System.arraycopy(this.buff, buffOff, b, off, len);
        this.curr += len;
        return len;
    }

    public void write(int b)
            throws IOException {
        if (this.curr >= this.hi) {
            // When the reload at curr finds no data, hi grows by one so the new byte falls inside
            // the buffer's valid range.
            if ((!this.hiteof) || (this.hi >= this.maxHi)) {
                seek(this.curr);
                if (this.curr == this.hi) {
                    this.hi += 1L;
                }
            } else {
                this.hi += 1L;
            }
        }
        this.buff[((int) (this.curr - this.lo))] = (byte) b;
        this.curr += 1L;
        this.dirty = true;
        this.syncNeeded = true;
    }

    public void write(byte[] b)
            throws IOException {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len)
            throws IOException {
        // writeAtMost copies at most up to the buffer's end. For example, with lo 0, a 65536-byte
        // buffer, curr 65000 and len 1000, the first pass copies 536 bytes and the next pass seeks
        // to 65536, which flushes and loads the following block.
        while (len > 0) {
            int n = writeAtMost(b, off, len);
            off += n;
            len -= n;
            this.dirty = true;
            this.syncNeeded = true;
        }
    }

    private int writeAtMost(byte[] b, int off, int len)
            throws IOException {
        // At the end of the file, hi is raised to maxHi so the rest of the block takes new bytes.
        // Otherwise the existing file data read by seek caps how much this pass may overwrite.
        if (this.curr >= this.hi) {
            if ((this.hiteof) && (this.hi < this.maxHi)) {
                this.hi = this.maxHi;
            } else {
                seek(this.curr);
                if (this.curr == this.hi) {
                    this.hi = this.maxHi;
                }
            }
        }
        len = Math.min(len, (int) (this.hi - this.curr));
        int buffOff = (int) (this.curr - this.lo);
        System.arraycopy(b, off, this.buff, buffOff, len);
        this.curr += len;
        return len;
    }

    /**
     * Returns the logical position, which can differ from the underlying file pointer kept in
     * diskPos.
     */
    public long getFilePointer() {
        return this.curr;
    }

    public String getPath() {
        return this.path;
    }
}
