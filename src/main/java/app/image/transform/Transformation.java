package app.image.transform;

import engine.Resource;

public abstract interface Transformation<T>
  extends Key
{
  /**
   * Also a Key, so each transformation contributes to digests through updateDigest.
   */
  public abstract Resource transform(com.bumptech.glide.h_2 paramh, Resource paramResource, int paramInt1, int paramInt2);
}
