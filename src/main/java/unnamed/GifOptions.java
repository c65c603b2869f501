package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/** Options related to GIFs. */
public final class GifOptions {
  /** Specifies the decode format to use for GIFs. */
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

  /** Specifies whether to disable all animations for GIFs. */
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

  /**
   * Private so this class only holds the option constants and is never instantiated.
   */
  private GifOptions() {
    // Utility class.
  }
}
