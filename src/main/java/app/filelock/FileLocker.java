/*
 * Serializes work on a named resource in two layers. Within this process it uses a ReentrantLock
 * kept per name in a static map. Across processes it can also take an exclusive lock on a file
 * named after the resource with a .lck suffix. Callers pair acquire with release on the same
 * thread: acquire takes the thread lock and then the file lock, and release closes the channel
 * before unlocking the thread lock.
 */
package app.filelock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;


public final class FileLocker {
  public static final Sentinel SENTINEL = new Sentinel(null);
  
  /**
   * Maps each lock name to the ReentrantLock created by the first instance using that name.
   */
  public static final HashMap locksByName = new HashMap();
  
  public final Lock lock;
  
  /**
   * Non-null only after acquire obtained a file lock, and set to null when opening or locking the
   * file fails.
   */
  public FileChannel channel;
  
  public final File lockFile;
  
  public final boolean shared;
  
  public static final class Sentinel {
    public Sentinel(DefaultConstructorMarker marker) {
      this();
    }

    private Sentinel() {}
  }
  
  public FileLocker(String name, File lockDir, boolean shared) {
    // Throws NullPointerException for a null name.
    name.getClass();
    this.shared = shared;
    // For name "db" and directory d the lock file is d/db.lck; without a directory no file lock
    // can be taken.
    this.lockFile = (lockDir != null) ? new File(lockDir, name.concat(".lck")) : null;
    SENTINEL.getClass();
    Lock lock;
    HashMap map = locksByName;
    // One in-process lock per name, shared by all instances.
    synchronized (map) {
      Object lock0 = map.get(name);
      if (lock0 == null) {
        lock0 = new ReentrantLock();
        map.put(name, lock0);
      } 
      lock = (Lock)lock0;
    } 
    this.lock = lock;
  }
  
  public final void release() {
    try {
      AbstractInterruptibleChannel abstractInterruptibleChannel = this.channel;
      if (abstractInterruptibleChannel != null)
        abstractInterruptibleChannel.close(); 
    } catch (IOException iOException) {}
    // Runs even when closing fails, so the thread lock is given back; ReentrantLock.unlock throws
    // IllegalMonitorStateException if the calling thread does not hold it.
    this.lock.unlock();
  }
  
  public final void acquire(boolean shared) {
    // Taken first, so threads of this process wait here and only one of them at a time contends
    // for the file lock.
    this.lock.lock();
    // The argument, not the field set in the constructor, decides whether a file lock is tried.
    if (shared) {
      File lockFile = this.lockFile;
      try {
        if (lockFile == null)
          throw new IOException("No lock directory was provided."); 
        File parentFile = lockFile.getParentFile();
        if (parentFile != null)
          parentFile.mkdirs(); 
        // FileOutputStream creates or truncates the file, and FileChannel.lock blocks until it
        // gets an exclusive lock.
        FileChannel fileChannel = new FileOutputStream(lockFile).getChannel();
        try {
          fileChannel.lock();
        } catch (IOException lockException) {
          // Closed so that a failed lock keeps no open file handle, then rethrown to the handler
          // below.
          fileChannel.close();
          throw lockException;
        }
        this.channel = fileChannel;
        return;
      } catch (IOException exception) {
        // Without a file lock only the in-process lock is held.
        this.channel = null;
      }  
    }
  }
}
