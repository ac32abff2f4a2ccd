package app.fileloader;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Decoder that turns a local {@link File} into a resource holding that same {@link File}.
 */
public final class FileLoaderFactory implements ResourceDecoder {
  @Override
  public final boolean handles(Object file, Options options) throws IOException {
    return true;
  }

  @Override
  public final Resource decode(Object model, int width, int height,
      Options options) throws IOException {
    return new FileFetcher((File) model);
  }
}
