/*
 * Named option with a default value and an updater that writes it into a cache digest. Identity is
 * the key alone, so two options with the same key but different defaults are equal.
 */
package app.image.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
	/**
	 * Writes nothing, so an option created with this updater leaves the disk cache key unchanged.
	 */
	public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
		@Override
		public final void update(byte[] paramArrayOfByte, Object paramObject, MessageDigest paramMessageDigest) {
		}
	};

	/**
	 * Filled lazily by Options.updateDiskCacheKey and volatile so other threads see it. A race at worst
	 * computes the same bytes twice.
	 */
	public volatile byte[] cachedKeyBytes;

	public final String key;

	public final T value;

	public final CacheKeyUpdater<T> updater;

	public Option(String paramString, T paramT, CacheKeyUpdater<T> paramCacheKeyUpdater) {
			// A null or empty key is rejected because equals and hashCode depend on it.
			if (TextUtils.isEmpty(paramString))
					throw new IllegalArgumentException("Must not be null or empty");
			this.key = paramString;
			this.value = paramT;
			this.updater = paramCacheKeyUpdater;
	}

	public interface CacheKeyUpdater<T> {
		void update(byte[] keyBytes, T value, MessageDigest digest);
	}

	@Override
	public final boolean equals(Object paramObject) {
		if (paramObject instanceof Option)
				return this.key.equals(((Option)paramObject).key);
		return false;
	}

	@Override
	public final int hashCode() {
			return this.key.hashCode();
	}

	@Override
	public final String toString() {
			StringBuilder stringBuilder = new StringBuilder("Option{key='");
			stringBuilder.append(this.key);
			stringBuilder.append('\'');
			stringBuilder.append('}');
			return stringBuilder.toString();
	}

	/**
	 * The argument order is default value first, then key; the option gets the no-op updater.
	 */
	public static Option create(Object paramObject, String paramString) {
			return new Option<>(paramString, paramObject, EMPTY_UPDATER);
	}
}
