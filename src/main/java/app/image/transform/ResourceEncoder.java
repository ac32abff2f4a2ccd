package app.image.transform;

import engine.Resource;

public abstract interface ResourceEncoder<T>
  extends FileEncoder<Resource<T>>
{
  /**
   * Returns the encode strategy to use for the given options.
   */
  public abstract EncodeStrategy getEncoder(Options options);
}
