/*
 * Serves a local file to the IJK player as an IMediaDataSource: the constructor opens it read-only
 * and caches its length, readAt answers positioned reads, and close releases the handle.
 */
package com.cybevel.cloudinstitute2.util.media;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private RandomAccessFile randomAccessFile;
    private long fileSize;

    public FileMediaDataSource(File file) throws IOException {
        //随机读取文件
        this.randomAccessFile=new RandomAccessFile(file, "r");
        fileSize=randomAccessFile.length();
    }

    //读取文件
    //从指定的位置position 开始读取，读取的长度是bufferSize,结果的存放位置是buffer数组
    @Override
    public int readAt(long position, byte[] buffer, int offset, int bufferSize) throws IOException {
        // Seeks only when the pointer differs, so back-to-back sequential reads skip the seek.
        if (this.randomAccessFile.getFilePointer() != position) {
            //数据指针位置改变
            this.randomAccessFile.seek(position);
        }
        if (bufferSize == 0) {
            return 0;
        }
        // Returns the count actually read, which can be less than bufferSize, or -1 at end of
        // file.
        return this.randomAccessFile.read(buffer, offset, bufferSize);
    }

    //读取文件大小
    @Override
    public long getSize() {
        return fileSize;
    }

    //文件关闭
    @Override
    public void close() throws IOException {
        // After close, getSize reports 0 and the file handle is gone.
        fileSize=0;
        randomAccessFile.close();
        randomAccessFile=null;
    }
}
