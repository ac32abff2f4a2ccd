package app.fileloader;

import java.io.File;

import l8.a_2;
import z4.v_2;

/**
 * Resource that holds a local {@link File}.
 */
public final class FileFetcher implements v_2 {

  public final Object file;

  public FileFetcher(File file) {
    a_2.x(file);
    this.file = file;
  }

  @Override
  public final int a() {
    return 1;
  }

  /**
   * Nothing is held that needs releasing.
   */
  @Override
  public final void c() {
  }

  @Override
  public final Class<File> d() {
    // Gives the runtime class of the held object, which may be a subclass of File.
    return (Class<File>) file.getClass();
  }

  @Override
  public final Object get() {
    return file;
  }
}
