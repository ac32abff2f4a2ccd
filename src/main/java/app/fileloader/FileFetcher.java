/*
 * Wraps a non-null local File as a Glide Resource that returns the same object from get, reports a
 * fixed size of 1 and does nothing on recycle.
 */
package app.fileloader;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Resource that holds a local {@link File}.
 */
public final class FileFetcher implements Resource {

  public final Object file;

  public FileFetcher(File file) {
    Preconditions.checkNotNull(file);
    this.file = file;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public final void recycle() {
  }

  @Override
  public final Class<File> getResourceClass() {
    return (Class<File>) file.getClass();
  }

  @Override
  public final Object get() {
    return file;
  }
}
