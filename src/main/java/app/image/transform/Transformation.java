package app.image.transform;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public abstract interface Transformation<T>
  extends Key
{
  /**
   * Also a Key, so each transformation contributes to digests through updateDiskCacheKey.
   */
  public abstract Resource transform(Context paramh, Resource paramResource, int paramInt1, int paramInt2);
}
