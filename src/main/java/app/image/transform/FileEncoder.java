/*
 * Writes a value of type T into a file under the given options, returning whether the encode
 * succeeded.
 */
package app.image.transform;

import java.io.File;

public interface FileEncoder<T>
{
    boolean encode(T paramT, File paramFile, Options paramOptions);
}
