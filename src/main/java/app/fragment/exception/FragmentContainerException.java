/*
 * Exception for adding a fragment to an unsuitable container. The message is built before the
 * superclass constructor runs, and kind picks which of two texts is used.
 */
package app.fragment.exception;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentContainerException extends FragmentException
{
    public FragmentContainerException(Fragment paramFragment, ViewGroup paramViewGroup, int paramInt)
    {
        super(paramFragment, message(paramFragment, paramViewGroup, paramInt));
    }
    
    private static String message(Fragment fragment, ViewGroup container, int kind)
    {
        // Kind 1 describes a container that is not a FragmentContainerView and requires a non-null
        // container. Every other kind describes the <fragment> tag case, where a null container
        // just prints as null.
        switch (kind)
        {
        default:
            return "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container;
        case 1:
            Intrinsics.checkNotNullParameter(container, "container");
            return "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView";
        }
    }
}
