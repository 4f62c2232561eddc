/*
 * Computes on demand, by kind, either a check on the window extensions provider's method or a
 * packed version number; any failure leaves run unwrapped.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;

/**
 * Kind 0 checks that the window extensions provider exposes a public getWindowExtensions();
 * any other kind packs the three version parts into one BigInteger.
 */
public final class LazyValue extends LazyValueBase implements ValueSupplier {
  public final int kind;
  public final Object value;

  public LazyValue(int kind, Object value) {
    super(0);
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object run() {
    try {
      switch (kind) {
        case 0:
          ClassLoader loader = ((ClassLoaderHolder) value).classLoader;
          // A missing class or method throws here and reaches the caller through sneakyThrow
          // instead of yielding false.
          Class<?> providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
          Method providerMethod = providerClass.getDeclaredMethod("getWindowExtensions");
          Class<?> extensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions");
          // True only if the method is public and returns exactly the loaded WindowExtensions
          // class.
          return providerMethod.getReturnType().equals(extensionsClass) &&
                  Modifier.isPublic(providerMethod.getModifiers());
        default:
          VersionInfo versionInfo = (VersionInfo) value;
          BigInteger vMajor = BigInteger.valueOf(versionInfo.major);
          BigInteger vMinor = BigInteger.valueOf(versionInfo.minor);
          BigInteger vPatch = BigInteger.valueOf(versionInfo.patch);
          // major lands at bit 64, minor at bit 32 and patch at bit 0, so 1.2.3 gives 2^64 +
          // 2·2^32 + 3; the parts stay separate only while minor and patch lie in 0..2^32-1.
          return vMajor.shiftLeft(32).or(vMinor).shiftLeft(32).or(vPatch);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable, checked or not, without wrapping it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
