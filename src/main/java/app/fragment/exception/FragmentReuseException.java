/*
 * Exception for a fragment reused under an earlier ID, with a message naming both the fragment and
 * that ID.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentReuseException extends FragmentException
{
    public FragmentReuseException(Fragment paramFragment, String paramString)
    {
        super(paramFragment, message(paramFragment, paramString));
    }
    
    private static String message(Fragment paramFragment, String paramString)
    {
        // Both arguments are checked before the message is built, so a null fragment or previous
        // ID throws instead of being formatted as null.
        Intrinsics.checkNotNullParameter(paramFragment, "fragment");
        Intrinsics.checkNotNullParameter(paramString, "previousFragmentId");
        return "Attempting to reuse fragment " + paramFragment + " with previous ID " + paramString;
    }
}
