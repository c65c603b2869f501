package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry of {@link Encoder Encoders} for arbitrary data types.
 */
public class HandlerRegistry {

  private final List<TypedHandler<?>> handlers = new ArrayList<>();

  /**
   * @param dataClass The type of data that the given handler is registered for
   * @param handler   The {@link Encoder} for the given data type
   * @param <Z>       The type of data the handler is registered for
   */
  public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull Encoder<Z> handler) {
    handlers.add(new TypedHandler<>(dataClass, handler));
  }

  /**
   * Returns the first {@link Encoder} registered for a type the given data class is assignable to, or
   * null if no such handler is registered
   *
   * @param dataClass The data class to check for
   * @param <Z>       The type of data the returned handler is registered for
   */
  @Nullable
  public synchronized <Z> Encoder<Z> findHandler(@NonNull Class<Z> dataClass) {
    for (int i = 0, size = handlers.size(); i < size; i++) {
      TypedHandler typedHandler = handlers.get(i);
      if (typedHandler.handles(dataClass)) {
        return typedHandler.handler;
      }
    }
    return null;
  }

  /**
   * Adds an {@link Encoder} for the given data type to position 0 (high priority) in the list of
   * available handlers.
   *
   * @param dataClass The type of data the {@link Encoder} is registered for.
   * @param encoder   The {@link Encoder} for data of type dataClass.
   * @param <Z>       The type of data.
   */

  public synchronized <Z> void registerFirst(@NonNull Class<Z> dataClass, @NonNull Encoder<Z> encoder) {
    handlers.add(0, new TypedHandler<>(dataClass, encoder));
  }

  public static final class TypedHandler<T> {
    private final Class<T> handledType;
    public final Encoder<T> handler;

    public TypedHandler(@NonNull Class<T> dataClass, @NonNull Encoder<T> handler) {
      this.handledType = dataClass;
      this.handler = handler;
    }

    public boolean handles(@NonNull Class<?> dataClass) {
      return handledType.isAssignableFrom(dataClass);
    }
  }
}
