/*
 * Encoder for resources that also reports, for given options, which encode strategy it applies.
 */
package app.image.transform;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public abstract interface ResourceEncoder<T>
  extends FileEncoder<Resource<T>>
{
  public abstract EncodeStrategy getEncoder(Options options);
}
