/*
 * Generic readable resource with read and close. Its Factory reports the data type it handles and
 * creates a Source for given data.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract interface  Source<T>
{
   @NonNull
   public abstract T read() throws IOException;

   public abstract void close();

   public static abstract interface Factory<T>
   {
      @NonNull
      public abstract Class<T> getType();

      @NonNull
      public abstract Source<T> create(@NonNull T data);
   }
}
