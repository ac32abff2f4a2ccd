/*
 * Map of options to chosen values that serves as a cache key. get falls back to an option's
 * default, and updateDiskCacheKey feeds every stored pair through its option's updater.
 */
package app.image.transform;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
	public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<Option<?>,Object>();

	@Override
	public final void updateDiskCacheKey(MessageDigest paramMessageDigest) {
			// Only options stored in the map reach the digest; defaults read through get add
			// nothing to it.
			for (int i = 0; i < this.values.size(); i++) {
					Option<?> option = this.values.keyAt(i);
					Object value = this.values.valueAt(i);
					// Байты ключа вычисляются один раз и кэшируются
					if (option.cachedKeyBytes == null) {
							// Encoding the key once per Option is enough because the key field is
							// final.
							option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
					}
					((Option.CacheKeyUpdater<? super Object>)option.updater).update(option.cachedKeyBytes, value, paramMessageDigest);
			}
	}

	public final <T> T get(Option<T> option) {
			// containsKey is checked first, so an option stored with a null value returns null
			// rather than its default.
			return (this.values.containsKey(option)) ? (T) this.values.getOrDefault(option, null) : option.value;
	}
	
	@Override
	public final String toString() {
			StringBuilder stringBuilder = new StringBuilder("Options{values=");
			stringBuilder.append(this.values);
			stringBuilder.append('}');
			return stringBuilder.toString();
	}

	@Override
	public final boolean equals(Object paramObject) {
			if (paramObject instanceof Options)
					return this.values.equals(((Options)paramObject).values);
			return false;
	}

	@Override
	public final int hashCode() {
			return this.values.hashCode();
	}
}
