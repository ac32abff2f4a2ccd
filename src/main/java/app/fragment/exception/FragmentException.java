/*
 * Base runtime exception that keeps the offending fragment alongside its message; the constructor
 * throws if the fragment is null.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment paramFragment, String paramString) {
        super(paramString);
        Intrinsics.checkNotNullParameter(paramFragment, "fragment");
    		this.fragment = paramFragment;
    }
}
