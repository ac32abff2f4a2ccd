package app.fileloader;

import java.io.File;
import java.io.IOException;

import app.image.transform.i_2;
import app.image.transform.k_2;

import z4.v_2;

/**
 * Decoder that turns a local {@link File} into a resource holding that same {@link File}.
 */
public final class FileLoaderFactory implements k_2 {
  @Override
  public final boolean a(Object file, i_2 options) throws IOException {
    return true;
  }

  @Override
  public final v_2 b(Object model, int width, int height,
      i_2 options) throws IOException {
    return new FileFetcher((File) model);
  }
}
