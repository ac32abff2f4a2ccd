/*
 * Chains several transformations into one. transform feeds each output into the next step, while
 * the disk cache key, equality and hash all come from the same ordered list.
 */
package app.image.transform;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation<T> implements Transformation<T> {
	public final List<Transformation<T>> transformations;

	@SafeVarargs
	public MultiTransformation(Transformation<T>... paramVarArgs) {
		// An empty argument list is rejected, so transform always runs at least one step.
		if (paramVarArgs.length == 0) {
			throw new IllegalArgumentException(
					"MultiTransformation must contain at least one Transformation");
		}
		// The list is backed by the varargs array, fixed in size, and keeps the caller's order,
		// which decides both the output and the key.
		this.transformations = Arrays.asList(paramVarArgs);
	}

	@Override
	public final Resource transform(
			Context context,
			Resource r, int outWidth, int outHeight) {
		Iterator iterator = this.transformations.iterator();
		Resource current = r;
		while (iterator.hasNext()) {
			// Example with steps A then B: A returns a1 while current is still r, so nothing is
			// recycled. B then returns b1, and a1, being neither r nor b1, is recycled.
			Resource transformed = ((Transformation) iterator.next()).transform(context, current, outWidth, outHeight);
			// Intermediate results that are no longer used are recycled
			if (current != null && !current.equals(r) && !current.equals(transformed)) {
				current.recycle();
			}
			current = transformed;
		}
		return current;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest paramMessageDigest) {
		Iterator iterator = this.transformations.iterator();
		// Each step adds its own key in order, so the same steps in a different order give a
		// different digest.
		while (iterator.hasNext())
			((Transformation) iterator.next()).updateDiskCacheKey(paramMessageDigest);
	}

	@Override
	public final boolean equals(Object paramObject) {
		if (paramObject instanceof MultiTransformation)
			return this.transformations.equals(((MultiTransformation) paramObject).transformations);
		return false;
	}

	@Override
	public final int hashCode() {
		return this.transformations.hashCode();
	}
}
